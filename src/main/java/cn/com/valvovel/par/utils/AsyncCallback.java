package cn.com.valvovel.par.utils;

/**
 * 异步任务重写接口工具包
 * 
 */
public interface AsyncCallback {

	/**
	 * 这里的 doInBackground返回值会传递到 PostExecute方法中
	 * 
	 * @param params
	 * @return
	 */
	public String doInBackground(Object... params);

	public void ProgressUpdate(Integer... values);

	public void PostExecute(String result);

	public void PreExecute();
}
