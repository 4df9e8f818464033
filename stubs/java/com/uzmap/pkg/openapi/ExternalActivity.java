// Stand-in for the APICloud host window.
package com.uzmap.pkg.openapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain Activity showing the page named by its "startUrl" extra in a WebView and reporting to the
 * overridable hooks. The page reaches the host through the JavaScript object "api":
 * api.accessNative(json, callbackName) (a request with "name" and "extra"), api.sendEvent(name, extra)
 * and api.pageParam() (the string extras as JSON).
 */
public class ExternalActivity extends Activity {
    private final List<Html5EventListener> listeners = new ArrayList<Html5EventListener>();
    private WebViewProvider webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebViewProvider(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return ExternalActivity.this.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ExternalActivity.this.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ExternalActivity.this.onPageFinished(webView, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ExternalActivity.this.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                ExternalActivity.this.onReceivedTitle(webView, title);
            }
        });
        webView.addJavascriptInterface(new PageApi(), "api");
        setContentView(webView);
        String startUrl = getIntent().getStringExtra("startUrl");
        if (startUrl != null) {
            webView.loadUrl(startUrl);
        }
    }

    public void addHtml5EventListener(Html5EventListener listener) {
        listeners.add(listener);
    }

    /** A request from the page; true when handled. */
    protected boolean onHtml5AccessRequest(WebViewProvider sender, UZModuleContext context) {
        return false;
    }

    protected void onPageStarted(WebViewProvider sender, String url, Bitmap favicon) {
    }

    protected void onPageFinished(WebViewProvider sender, String url) {
    }

    protected void onProgressChanged(WebViewProvider sender, int newProgress) {
    }

    protected void onReceivedTitle(WebViewProvider sender, String title) {
    }

    /** Whether a page of host may not use api of a native module; the stand-in hosts no native modules. */
    protected boolean shouldForbiddenAccess(String host, String module, String api) {
        return false;
    }

    /** True stops the page from loading url. */
    protected boolean shouldOverrideUrlLoading(WebViewProvider sender, String url) {
        return false;
    }

    /** The bridge the page calls; calls come on a background thread and are handed to the UI thread. */
    private class PageApi {
        @JavascriptInterface
        public void accessNative(final String json, final String callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        onHtml5AccessRequest(webView, new UZModuleContext(webView, new JSONObject(json), callback));
                    } catch (JSONException e) {
                        android.util.Log.w("ExternalActivity", "bad request " + json, e);
                    }
                }
            });
        }

        @JavascriptInterface
        public void sendEvent(final String name, final String extra) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (Html5EventListener l : new ArrayList<Html5EventListener>(listeners)) {
                        if (l.getName().equals(name)) {
                            l.onReceive(webView, extra);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public String pageParam() {
            JSONObject param = new JSONObject();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    try {
                        param.put(key, extras.getString(key));
                    } catch (JSONException e) {
                        // keys are non-null strings, so put never fails
                    }
                }
            }
            return param.toString();
        }
    }
}
