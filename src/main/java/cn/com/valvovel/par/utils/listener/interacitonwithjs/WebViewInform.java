/*
 * Exposes an object named client to the WebView's page script and relays each inform call from it
 * to the listener by posting the call through a Handler, off the JavaScript bridge thread.
 */
package cn.com.valvovel.par.utils.listener.interacitonwithjs;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 用于同webView 中js进行交互的JavaScriptInterface
 * 
 * @function 一方面进行js通知，另一方面利用listener通知主thread run on ui thread
 * 
 */
public class WebViewInform {
	private WebViewInformListener dealListener;
	private WebView myWebView;
	/**
	 * Created with the constructing thread's looper, so listener calls run on that thread; build
	 * this on the UI thread.
	 */
	private Handler mHandler = new Handler();

	public WebViewInform(WebViewInformListener activity, WebView myWebView) {
		this.dealListener = activity;
		this.myWebView = myWebView;
		addJS();
	}

	/**
	 * 添加JavaScriptInterface
	 */
	@SuppressLint("JavascriptInterface")
	private void addJS() {
		myWebView.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void inform(final String event, final String methodName,
					final String url) {
				mHandler.post(new Runnable() {
					public void run() {
						// A null event throws here; the two fixed events go to show and noData,
						// and any other event goes to deal.
						if (event.equals("webViewLoadEnd"))
							dealListener.show();
						else if (event.equals(
								"webViewDataNull"))
							dealListener.noData();
						else
							dealListener.deal(event, methodName, url);
					}
				});
			}
		}, "client");
	}
}
