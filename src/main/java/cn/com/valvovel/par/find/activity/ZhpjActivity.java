/*
 * Shows the comprehensive evaluation web page ("综合评价") in a WebView, with a loading indicator and
 * overlay layouts. onCreate binds the views, sets the title and creates a WebViewInform with this
 * activity as its listener, then initData loads the page. When the page finishes loading, show()
 * hides the loading indicator and both overlays. noData() shows the retry layout instead, and
 * tapping it reloads the same address through refresh(). The back button in the toolbar closes the
 * activity.
 */
package cn.com.valvovel.par.find.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.listener.interacitonwithjs.WebViewInform;
import cn.com.valvovel.par.utils.listener.interacitonwithjs.WebViewInformListener;

public class ZhpjActivity extends MyBaseActivity implements WebViewInformListener {

    @Bind(R.id.webview_ad) WebView webViewAd;
    @Bind(R.id.view_no_data_refreshable) LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing) LinearLayout layoutRefreshing;
    @Bind(R.id.toolbar_title) TextView toolbar_title;
    private String url;

    private WebViewInform webViewInform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // Must follow setContentView so the bound views exist before they are used below.
        ButterKnife.bind(this);

        // 显示加载
        showProgress(true);
        toolbar_title.setText("综合评价");
        // 初始化
        webViewInform = new WebViewInform(this, webViewAd);
        url = "http://res.example/D_z0JDK-03Ckns1jK4g51w6YXq0=/llxSahEP-9W8kSiLkLx3qs5w5PV1";

        initData();

    }

    private void initData() {
        // JavaScript is on, and caching is turned off and cleared, so every load, including
        // refresh, fetches the page again.
        webViewAd.getSettings().setJavaScriptEnabled(true);
        webViewAd.getSettings().setAppCacheEnabled(false);
        webViewAd.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webViewAd.clearCache(true);
        webViewAd.loadUrl(url);
        // Only a finished page load triggers show(); nothing here calls noData().
        webViewAd.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                show();
            }
        });
        webViewAd.setWebChromeClient(new WebChromeClient() {
        });
    }

    @OnClick(R.id.view_no_data_refreshable)
    void refresh() {
        // The refreshing overlay stays visible until onPageFinished calls show().
        layoutRefreshing.setVisibility(View.VISIBLE);
        webViewAd.loadUrl(url);
    }

    @Override
    public void show() {
        // 隐藏加载
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    @Override
    public void noData() {
        // 隐藏加载
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void deal(String event, String methodName, String url) {
        if (event.equals("reply")) {

        }
    }

    @OnClick(R.id.toolbar_leftbtn)
    void btn_goback() {
        // Closes without setting a result.
        finish();
    }
}
