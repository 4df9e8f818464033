/*
 * Hosts an HTML5 page in an external window and answers what the page asks of it. A request named
 * "close" posts EventBean(0) on Arad.bus and finishes. Any other name goes to a confirm dialog,
 * whose "处理" button sends a fixed JSON object back through the module context. Every URL
 * navigation shows an alert, and URLs containing "taobao" also get a refusal alert and a true
 * result.
 */
package cn.com.valvovel.par.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.valvovel.par.home.bean.EventBean;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.MessageUtils;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.openapi.Html5EventListener;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public class Xqfx_H5Activity extends ExternalActivity {

	private TextView mProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.setFormat(PixelFormat.TRANSLUCENT);

	}

	@SuppressWarnings("unused")
	private void bindSomething() {
		// 事件监听示例
		addHtml5EventListener(new Html5EventListener("abc") {

			@Override
			public void onReceive(WebViewProvider sender, Object obj) {
				showAlert("收到来自Html5的abc事件，传入的参数为：\n\n" + obj + "\n\n");
			}

		});
	}

	@Override
	protected boolean onHtml5AccessRequest(WebViewProvider sender, UZModuleContext context) {
		String action = context.optString("name");
		// Any other name, such as "share", goes to the dialog; both branches return true.
		if ("close".equals(action)) { // 关闭外置窗口
			Arad.bus.post(new EventBean(0));
			finish();
		} else {
			defaultHandleHtml5AccessRequest(context);
		}
		return true;
	}

	@Override
	protected void onPageStarted(WebViewProvider sender, String url, Bitmap favicon) {
	}

	@Override
	protected void onPageFinished(WebViewProvider sender, String url) {
		if (url.startsWith("http")) {
			MessageUtils.showLongToast(this, "加载完成..");
		}
	}

	@Override
	protected void onProgressChanged(WebViewProvider sender, int newProgress) {

	}

	@Override
	protected void onReceivedTitle(WebViewProvider sender, String title) {

	}

	@Override
	protected boolean shouldForbiddenAccess(String host, String module, String api) {
		return true;
	}

	@Override
	protected boolean shouldOverrideUrlLoading(WebViewProvider sender, String url) {
		// This alert is shown for every URL, before the taobao check runs.
		showAlert("shouldOverrideUrlLoading");
		boolean result = false;
		if (url.contains("taobao")) {
			showAlert("不允许访问淘宝！");
			result = true;
		}
		return result;
	}

	/**
	 * The dialog is not cancelable, so only its two buttons close it, and only "处理" answers the
	 * page.
	 */
	private void defaultHandleHtml5AccessRequest(final UZModuleContext moduleContext) {
		String name = moduleContext.optString("name");
		Object extra = moduleContext.optObject("extra");
		AlertDialog.Builder dia = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
		dia.setTitle("提示消息");
		dia.setMessage("收到来自Html5页面的操作请求，访问的名称标识为：\n[" + name + "]\n传入的参数为：\n[" + extra
				+ "]\n\n是否处理？\n");
		// 不处理按钮，不回传结果
		dia.setCancelable(false);
		// A null listener just closes the dialog, so the page gets no result for this request.
		dia.setPositiveButton("不处理", null);
		// 处理按钮，回传结果
		dia.setNegativeButton("处理", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				/**
				 * 回传一个json格式
				 */
				JSONObject ret = new JSONObject();
				// put declares the checked JSONException, which is why these calls sit in a try
				// block; the same three pairs are sent whatever the request name was.
				try {
					ret.put("result0", "value0");
					ret.put("result1", "value1");
					ret.put("result2", "value2");
				} catch (Exception e) {
				}
				// 回传json给H5页面
				moduleContext.success(ret, true);
			}
		});
		dia.show();
	}

	/**
	 * The dialog is not cancelable; the empty listener on "确定" is enough because the dialog closes
	 * itself when a button is clicked.
	 */
	private void showAlert(String msg) {
		AlertDialog.Builder dia = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
		dia.setTitle("提示消息");
		dia.setMessage(msg);
		dia.setCancelable(false);
		dia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dia.show();
	}

	@SuppressWarnings("unused")
	private void showProgress() {
		mProgress.setVisibility(View.VISIBLE);

	}

}
