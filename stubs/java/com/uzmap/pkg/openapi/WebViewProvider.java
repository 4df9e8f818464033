// Stand-in for the APICloud page view: the WebView an ExternalActivity shows its page in.
package com.uzmap.pkg.openapi;

import android.content.Context;
import android.webkit.WebView;

public class WebViewProvider extends WebView {
    public WebViewProvider(Context context) {
        super(context);
    }
}
