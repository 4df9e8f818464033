// Stand-in for the APICloud context of one page request: its JSON arguments and the page callback to answer.
package com.uzmap.pkg.uzcore.uzmodule;

import android.webkit.WebView;

import org.json.JSONObject;

public class UZModuleContext {
    private final WebView webView;
    private final JSONObject args;
    private String callback;

    public UZModuleContext(WebView webView, JSONObject args, String callback) {
        this.webView = webView;
        this.args = args;
        this.callback = callback;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public Object optObject(String name) {
        return args.opt(name);
    }

    /** Calls the page's callback with ret; after a call with delete true the callback is dropped. */
    public void success(final JSONObject ret, boolean delete) {
        final String fn = callback;
        if (delete) {
            callback = null;
        }
        if (fn == null || fn.length() == 0) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(fn + "(" + ret + ");", null);
            }
        });
    }
}
