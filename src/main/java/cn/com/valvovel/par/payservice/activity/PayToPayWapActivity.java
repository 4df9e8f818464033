/*
 * Opens an order page for one service in a WebView and reacts to the results the page reports
 * through WebViewInform. onCreate reads the service ids from the intent and builds a URL from them
 * plus the user and child values held in preferences. It loads that URL with caching off and keeps
 * every link inside the same WebView. deal is called back with a type and JSON data. Its
 * submitOrder flag, set while an order is in progress, stops the toolbar and back key from closing
 * the screen. Payment status values in the data decide whether the page shows a message, opens the
 * success page, returns to the pay main screen or closes.
 */
package cn.com.valvovel.par.payservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.Httpurl;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.listener.interacitonwithjs.WebViewInform;
import cn.com.valvovel.par.utils.listener.interacitonwithjs.WebViewInformListener;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class PayToPayWapActivity extends MyBaseActivity implements WebViewInformListener {
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.title_layout)
    View titleLayout;
    @Bind(R.id.pay_to_pay_webview)
    WebView webView;

    private String zzfwid;
    private String zzfwzfid;
    /**
     * True from an "order_return" callback until the next callback of another type; while true,
     * goBack and the back key leave the activity open.
     */
    private boolean submitOrder;

    private String ddsj;
    private String ddje;
    private String jyddh;
    private WebViewInform webViewInform;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_to_pay_wap_activity);
        ButterKnife.bind(this);
        toolbarTitle.setText("我的订单");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        zzfwid = intent.getStringExtra("zzfwid");
        zzfwzfid = intent.getStringExtra("zzfwzfid");
        submitOrder = false;
        initWebView();
        // Created after initWebView so that WebViewInform receives a WebView that already has its
        // settings and client.
        webViewInform = new WebViewInform(this, webView);
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);//不允许缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Caching is turned off and the existing cache is cleared, so the order page is fetched
        // fresh on every visit.
        webView.clearCache(true);

            Map<String, String> map = new HashMap<String, String>();
            map.put("uid", Arad.preferences.getString("uid"));
            map.put("zsxm", Arad.preferences.getString("realname"));
            map.put("cuid", Arad.preferences.getString("cloud_uid"));
            map.put("jdbm", Arad.preferences.getString("node_id"));
            map.put("dlzh", Arad.preferences.getString("account"));
            // The child id is stored per user, under "child_uid" followed by the current uid, so
            // the uid must be read before this key is built.
            map.put("hzuid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
            map.put("hzxm", Arad.preferences.getString("child_name"));
            map.put("xxid", Arad.preferences.getString("child_school_id"));
            map.put("xxmc", Arad.preferences.getString("child_school_name"));
            map.put("zzfwid", zzfwid);
            map.put("zzfwzfid", zzfwzfid);
            // Fixed value that tells the server which client placed the order.
            map.put("ddly", "eduportal_android");
            String url = Httpurl.getPayWapUrl("Account", "orderwap", map);
        webView.loadUrl(url);
            // The client is set after loadUrl; from then on every link is loaded in this WebView
            // instead of being handed to another app.
            webView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webView.loadUrl(url);
                    return true;
                }
            });
    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft(){
        goBack();
    }

    /**
     * Returns false and does not call super, so the base class never sees any key; on back, the
     * activity finishes only when no order is being submitted.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!submitOrder) {
                finish();
            }
        }
        return false;
    }

    /**
     * Shares its rule with the back key: the toolbar button closes the screen only when
     * submitOrder is false.
     */
    private void goBack() {
        if (!submitOrder) {
            finish();
        }
    }

    public void show(){

    }

    public void noData(){

    }

    /**
     * type selects the branch: "order_return" marks an order as started, "alipay_return" carries a
     * JSON payment result in data, and any other type clears submitOrder. message is not read.
     */
    public void deal(String type, String data,String message) {
        if(type.equals("order_return")){
            // The native title bar is hidden once the page reports an order, and nothing here
            // shows it again.
            titleLayout.setVisibility(View.GONE);
            submitOrder = true;
        }else if(type.equals("alipay_return")){
            submitOrder = false;
            try {
                Map<?,?> map = JsonUtil.json2map(data);
                String status_str = (String) map.get("status");
                // status "0" and any unlisted value show the server's message. "1" opens the
                // success page with the trade number, amount and time. "2" closes this screen. "3"
                // returns to PayMainActivity with pay_success=1 and then calls defaultFinish.
                if (status_str.equals("0")) {
                    String msg = (String) map.get("message");
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                } else if (status_str.equals("1")) {
                    jyddh = (String) map.get("jyddh");
                    ddje = (String) map.get("ddje");
                    ddsj = (String) map.get("ddsj");
                    IntentUtil.start_activity(this, PayPaySuccessActivity.class, new BasicNameValuePair("jyddh", jyddh), new BasicNameValuePair("ddje", ddje), new BasicNameValuePair("ddsj", ddsj));
                }else if(status_str.equals("2")){
                    finish();
                }else if(status_str.equals("3")){
                    IntentUtil.start_activity_from_left(this, PayMainActivity.class,
                            new BasicNameValuePair("pay_success", "1")
                    );
                    defaultFinish();
                }else {
                    String msg = (String) map.get("message");
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "数据转换异常", Toast.LENGTH_SHORT).show();
            }
        }else{
            submitOrder = false;
        }
    }
}
