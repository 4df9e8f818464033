package cn.com.valvovel.par.utils.listener.interacitonwithjs;

/**
 * 用于webView进行通知的listener
 * 
 * @function 一方面进行js通知，另一方面利用listener通知主thread run on ui thread
 * 
 */
public interface WebViewInformListener {

	/**
	 * 用于js没有请求到数据时
	 */
	void noData();

	/**
	 * 进行loading按钮等操作
	 */
	void show();

	/**
	 * 完成webView的js请求
	 * 
	 * @param event
	 * @param methodName
	 * @param url
	 */
	void deal(String event, String methodName, String url);

}
