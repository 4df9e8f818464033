/*
 * Shows a student's answer as two web pages: a question stem in webViewTiGan and an answer page in
 * webViewJiXi, each loaded with a query built from the fragment arguments. onCreateView binds the
 * views, reads the arguments and starts the progress indicator. For each page it then creates a
 * WebViewInform whose listener switches that page's overlays and opens an image preview for the
 * "imgShow" action, and configures and loads the page. The stem page uses the plain overlays and
 * the answer page uses the _def ones, while both share the argument fields and the url field.
 */
package cn.com.valvovel.par.academic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.Httpurl;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.JsonUtil;
import cn.com.valvovel.par.utils.image.ImagePreviewActivity;
import cn.com.valvovel.par.utils.listener.interacitonwithjs.WebViewInform;
import cn.com.valvovel.par.utils.listener.interacitonwithjs.WebViewInformListener;

import com.talroro.arad.Arad;
import com.talroro.arad.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class StuAnswerShowFragment extends BaseFragment{

    @Bind(R.id.today_jiexi)
    WebView webViewJiXi;
    @Bind(R.id.today_tigan)
    WebView webViewTiGan;
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;
    @Bind(R.id.view_loading_new_def)
    LinearLayout layoutLoading_def;
    @Bind(R.id.view_no_data_refreshable_def)
    LinearLayout layoutNodata_def;
    @Bind(R.id.view_refreshing_def)
    LinearLayout layoutRefreshing_def;

    /**
     * Holds the last page address built. initView sets it for the stem page and initViewDef then
     * overwrites it, so after onCreateView it holds the answer page's address.
     */
    private String url;
    /**
     * The argument fields are filled once in onCreateView and only read by initView and
     * initViewDef, so they must be set before either of those runs.
     */
    private String scid;
    private String uid;
    private String kcid;
    private String xtlx;
    private String stu;

    /**
     * Each bridge is constructed with a listener and the WebView it serves, and is only held as a
     * reference here.
     */
    private WebViewInform webViewInform;

    private WebViewInform webViewInform_def;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stu_answer_show_fragment,null);
        ButterKnife.bind(this, view);

        // A missing key falls back to an empty string, or to "0" for stu, so an absent argument
        // does not put null into the query maps below.
        Bundle bundle = getArguments();
        scid = bundle.containsKey("scid") ? bundle.getString("scid") : "";
        uid = bundle.containsKey("uid") ? bundle.getString("uid") : "";
        kcid = bundle.containsKey("kcid") ? bundle.getString("kcid") : "";
        xtlx = bundle.containsKey("xtlx") ? bundle.getString("xtlx") : "";
        stu = bundle.containsKey("stu") ? bundle.getString("stu") : "0";

        // The indicator started here stays on until either page's listener reports show or noData.
        showProgress(true);
        layoutNodata.setBackgroundColor(getResources().getColor(R.color.white));
        layoutLoading_def.setBackgroundColor(getResources().getColor(R.color.white));
        layoutNodata_def.setBackgroundColor(getResources().getColor(R.color.white));

        // Bridge for the stem page. show() hides its overlays and noData() reveals the no-data
        // overlay; both stop the progress indicator. A page that ends after onDestroyView unbound
        // the views (a null field) is ignored, here and in the answer page's bridge.
        webViewInform = new WebViewInform(new WebViewInformListener() {

            @Override
            public void show() {
                if (layoutNodata == null) return;
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
            }

            @Override
            public void noData() {
                if (layoutNodata == null) return;
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
            }

            // Only "imgShow" is handled and any other action is ignored. Its params must be a JSON
            // object with a "url" key: for {"url":"a.png"} the preview activity starts with extra
            // imageUrl set to "a.png". An object without "url" makes getString throw
            // JSONException, which is only printed.
            @Override
            public void deal(String action, String params, String callbackId) {
                if (action.equals("imgShow")) {
                    try {
                        JSONObject jsonObject = JsonUtil.parseObject(params);
                        if (jsonObject != null && !jsonObject.equals("")) {
                            String imageUrl = jsonObject.getString("url");
                            IntentUtil.start_activity_no_anim(getActivity(), ImagePreviewActivity.class,
                                    new BasicNameValuePair("imageUrl", imageUrl));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        },webViewTiGan);
        initView();

        // Works like the stem bridge, except that show and noData also hide the loading overlay,
        // which only the answer page has.
        webViewInform_def = new WebViewInform(new WebViewInformListener() {

            @Override
            public void show() {
                if (layoutNodata_def == null) return;
                showProgress(false);
                layoutLoading_def.setVisibility(View.GONE);
                layoutRefreshing_def.setVisibility(View.GONE);
                layoutNodata_def.setVisibility(View.GONE);
            }

            @Override
            public void noData() {
                if (layoutNodata_def == null) return;
                showProgress(false);
                layoutLoading_def.setVisibility(View.GONE);
                layoutRefreshing_def.setVisibility(View.GONE);
                layoutNodata_def.setVisibility(View.VISIBLE);
            }

            @Override
            public void deal(String action, String params, String callbackId) {
                if (action.equals("imgShow")) {
                    try {
                        JSONObject jsonObject = JsonUtil.parseObject(params);
                        if (jsonObject != null && !jsonObject.equals("")) {
                            String imageUrl = jsonObject.getString("url");
                            IntentUtil.start_activity_no_anim(getActivity(), ImagePreviewActivity.class,
                                    new BasicNameValuePair("imageUrl", imageUrl));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }, webViewJiXi);
        initViewDef();
        return view;
    }

    /**
     * Loads the stem page with JavaScript on and caching disabled and cleared, so each display
     * fetches fresh content. The query carries uid and the scid argument under the key xtid.
     */
    private void initView() {
        webViewTiGan.getSettings().setJavaScriptEnabled(true);
        webViewTiGan.getSettings().setAppCacheEnabled(false);
        webViewTiGan.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewTiGan.clearCache(true);
        Map<String,String> params =new HashMap<>();
        params.put("uid", uid);
        params.put("xtid",scid);
        url = Httpurl.getNewWebViewUrl("tiganShow", params);
        webViewTiGan.loadUrl(url);
        webViewTiGan.setWebViewClient(new WebViewClient() {
        });
        webViewTiGan.setWebChromeClient(new WebChromeClient(){
        });
    }

    private void initViewDef() {
        webViewJiXi.getSettings().setJavaScriptEnabled(true);
        webViewJiXi.getSettings().setAppCacheEnabled(false);
        webViewJiXi.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewJiXi.clearCache(true);
        Map<String,String> params =new HashMap<>();
        params.put("uid", uid);
        params.put("xtid",scid);
        // The preference key is "child_class_id" followed by the stored uid preference, not the
        // uid argument; for example, a stored uid of 42 reads child_class_id42.
        params.put("xsbjid", Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        params.put("kcid", kcid);
        params.put("ytlx",xtlx);
        // stu is added only for the value "1"; the default "0" or any other value leaves the key
        // out of the query.
        if (stu.equals("1")) {
            params.put("stu", "1");
        }
        url = Httpurl.getNewWebViewUrl("wendaShow", params);
        webViewJiXi.loadUrl(url);
        webViewJiXi.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only intercept "objc://" calls that signal end or loaded
                boolean flag = false;
                StringBuffer urlBuffer = new StringBuffer(url);
                if (urlBuffer.substring(0, 7).equals("objc://")) {
                    String contentUrl = urlBuffer.substring(7);
                    if (contentUrl.contains("end") || contentUrl.contains("loaded")) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                }
                return flag;
            }
        });
        webViewJiXi.setWebChromeClient(new WebChromeClient(){
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind dispatches to the generated binder's unbind, which nulls every bound
        // view field.
        ButterKnife.unbind(this);
    }
}
