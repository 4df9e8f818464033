/*
 * Hosts the points mall page in a WebView and forwards the page's requests to the static
 * creditsListener. onCreate styles the toolbar, turns on JavaScript and DOM storage, registers the
 * bridge object and then loads the page. Links with an http or https scheme load inside the view,
 * other schemes go to the system, and the page title is mirrored in the toolbar. Each bridge
 * method posts its work to the WebView, so the listener is read only when that work runs. The back
 * key walks the page history before closing the screen, and onDestroy releases the WebView.
 */
package cn.com.valvovel.par.home.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;

/**
 * 兑吧积分商城：在WebView中打开调用方传入的免登录地址（extra "url"），
 * 标题栏颜色取 extra "navColor"，标题文字颜色取 "titleColor"。
 * 页面通过 JS 对象 "credits" 通知登录、分享、复制券码、刷新积分，交给 creditsListener 处理。
 */
public class CreditActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Every callback is handed the WebView the event came from, along with the page's arguments.
     */
    public interface CreditsListener {
        /** 页面请求分享 */
        void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle);

        /** 页面请求登录 */
        void onLoginClick(WebView webView, String currentUrl);

        /** 券码已复制到剪贴板 */
        void onCopyCode(WebView webView, String code);

        /** 页面通知积分变化 */
        void onLocalRefresh(WebView webView, String credits);
    }

    /** 由打开本界面的一方设置，每次事件发生时读取 */
    public static CreditsListener creditsListener;

    private ImageView toolbarLeftBtn;
    private TextView toolbarTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_credit_activity);
        toolbarLeftBtn = (ImageView) findViewById(R.id.toolbar_leftbtn);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        webView = (WebView) findViewById(R.id.credit_webview);

        toolbarLeftBtn.setVisibility(View.VISIBLE);
        toolbarLeftBtn.setOnClickListener(this);

        Intent intent = getIntent();
        // Both colours must be strings Color.parseColor accepts, such as "#RRGGBB"; a missing or
        // empty extra leaves the layout's colour.
        String navColor = intent.getStringExtra("navColor");
        String titleColor = intent.getStringExtra("titleColor");
        if (!TextUtils.isEmpty(navColor)) {
            // Colours the whole toolbar container, not only the title view.
            findViewById(R.id.home_toolbar).setBackgroundColor(Color.parseColor(navColor));
        }
        if (!TextUtils.isEmpty(titleColor)) {
            toolbarTitle.setTextColor(Color.parseColor(titleColor));
        }

        // JavaScript is needed for the bridge to be callable at all; DOM storage lets the page
        // keep local state.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Page script reaches the methods below as credits.login(), credits.copyCode(code) and so
        // on; only methods marked @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new CreditsJs(), "credits");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 电话等非网页链接交给系统
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the WebView load the web link itself.
                    return false;
                }
                try {
                    // For example, a tel: link is handed to whichever app handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 没有能打开的应用，忽略
                }
                // True in both branches, so the WebView never tries to load a non-web scheme
                // itself.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called again on each navigation, so the toolbar follows the current page's
                // title.
                toolbarTitle.setText(title);
            }
        });
        webView.loadUrl(intent.getStringExtra("url"));
    }

    /**
     * 页面调用的方法（在JS线程执行，转到主线程再回调）
     */
    private class CreditsJs {
        @JavascriptInterface
        public void login() {
            // The listener is read when the posted work runs, not when the page calls; if it is
            // null then, the event is dropped.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        // The current page URL is passed along with the login request.
                        creditsListener.onLoginClick(webView, webView.getUrl());
                    }
                }
            });
        }

        @JavascriptInterface
        public void share(final String shareUrl, final String shareThumbnail, final String shareTitle, final String shareSubtitle) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onShareClick(webView, shareUrl, shareThumbnail, shareTitle, shareSubtitle);
                    }
                }
            });
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The code is copied even when no listener is set; the listener is only told
                    // afterwards.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("code", code));
                    if (creditsListener != null) {
                        creditsListener.onCopyCode(webView, code);
                    }
                }
            });
        }

        @JavascriptInterface
        public void localRefresh(final String credits) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onLocalRefresh(webView, credits);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_leftbtn) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在商城页面内后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Consumes the key, so the screen stays open while page history remains.
            webView.goBack();
            return true;
        }
        // With no page history left, the default back handling closes the screen.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity's views still exist.
        webView.destroy();
        super.onDestroy();
    }
}
