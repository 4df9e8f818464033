/*
 * Wraps a callback object in an AsyncTask so each stage of the task is forwarded to the matching
 * callback method. The string returned by the background step is handed on as the post-execute
 * result.
 */
package cn.com.valvovel.par.utils;

import android.os.AsyncTask;

/**
 * 异步任务工具类,把各阶段转交给 AsyncCallback 处理
 * 
 */
public class AsyncTaskUtil extends AsyncTask<Object, Integer, String> {

	private AsyncCallback callback;

	public static AsyncTask<Object, Integer, String> getAsyncTaskUtil(
			AsyncCallback callback) {
		return new AsyncTaskUtil(callback);
	}

	public AsyncTaskUtil(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Object... params) {

		return callback.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		callback.PostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		callback.PreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		callback.ProgressUpdate(values);
	}

}
