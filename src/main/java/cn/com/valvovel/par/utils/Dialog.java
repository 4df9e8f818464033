package cn.com.valvovel.par.utils;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.widget.ListAdapter;

import cn.com.valvovel.par.utils.custom.wheelview.OnWheelChangedListener;

/**
 * 弹出框,切面对话框,列表式对话框
 * 
 * 
 */
public class Dialog {
	static CustomDialog customDialog;

	/**
	 * 弹出框,只有确定按钮,默认可以取消
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param messageId
	 *            提示信息Res编号
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			int messageId) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(messageId).show();
		return customDialog;
	}

	/**
	 * 弹出框,只有确定按钮,是否可以取消
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param messageId
	 *            提示信息Res编号
	 * @param isCancelable
	 *            是否可以点击取消
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			int messageId, boolean isCancelable) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(messageId).setCancelable(isCancelable).show();
		return customDialog;
	}

	/**
	 * 弹出框,只有确定按钮, 默认可以取消
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param message
	 *            提示信息
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			String message) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(message).show();
		return customDialog;
	}

	/**
	 * 弹出框,只有确定按钮,默认可以取消
	 * 
	 * @param context
	 * @param titleId
	 * @param message
	 * @param isHtml
	 * @return
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			String message, boolean isHtml) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(message, isHtml).show();
		return customDialog;
	}

	/**
	 * 弹出框,只有确定按钮,默认可以取消
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param messageId
	 *            提示信息Res编号
	 * @param pPositiveButtonLabel
	 *            确定按钮的名称
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			int messageId, String pPositiveButtonLabel,
			OnClickListener pOkClickListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(messageId)
				.setPositiveButton(pPositiveButtonLabel, pOkClickListener)
				.show();
		return customDialog;
	}

	/**
	 * 弹出框,只有确定按钮,默认可以取消
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param message
	 *            提示信息
	 * @param positiveButtonText
	 *            确定按钮Res编号
	 * @param pOkClickListener
	 *            确定按钮点击事件
	 * @return
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			String message, int positiveButtonText,
			OnClickListener pOkClickListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(message)
				.setPositiveButton(positiveButtonText, pOkClickListener).show();
		return customDialog;
	}

	/**
	 * 弹出框,只有确定按钮,不能取消
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param message
	 *            提示信息
	 * @param positiveButtonText
	 *            确定按钮Res编号
	 * @param pOkClickListener
	 *            确定按钮点击事件
	 * @param pKeyListener
	 *            按键监听,可为null
	 * @return
	 */
	public static CustomDialog showCustomDialogNotCancel(Context context,
			int titleId, String message, int positiveButtonText,
			OnClickListener pOkClickListener, OnKeyListener pKeyListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(message).setCancelable(false)
				.setPositiveButton(positiveButtonText, pOkClickListener).show();
		if (pKeyListener != null) {
			customDialog.setOnKeyListener(pKeyListener);
		}
		return customDialog;
	}

	/**
	 * 弹出框,只有确定按钮,不能取消
	 * 
	 * @param context
	 * @param titleId
	 * @param message
	 * @param positiveButtonLabel
	 * @param pOkClickListener
	 * @param pKeyListener
	 * @return
	 */
	public static CustomDialog showCustomDialogNotCancel(Context context,
			int titleId, String message, String positiveButtonLabel,
			OnClickListener pOkClickListener, OnKeyListener pKeyListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(message).setCancelable(false)
				.setPositiveButton(positiveButtonLabel, pOkClickListener)
				.show();
		if (pKeyListener != null) {
			customDialog.setOnKeyListener(pKeyListener);
		}
		return customDialog;
	}

	/**
	 * 弹出框,确定和取消按钮,是否可以取消
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param message
	 *            提示信息
	 * @param positiveButtonText
	 *            确定按钮Res编号
	 * @param pNegativeButtonText
	 *            取消按钮Res编号
	 * @param pOkClickListener
	 *            确定按钮点击事件
	 * @param pCancelClickListener
	 *            取消按钮点击事件
	 * @param isCancelable
	 *            是否可以取消(点击返回键或者点击对话框非对话框区域)
	 * @return
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			String message, int positiveButtonText, int pNegativeButtonText,
			OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener, boolean isCancelable) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(message).setCancelable(isCancelable)
				.setPositiveButton(positiveButtonText, pOkClickListener)
				.setNegativeButton(pNegativeButtonText, pCancelClickListener)
				.show();
		return customDialog;
	}

	/**
	 * 弹出框,确定和取消按钮,是否可以取消
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param message
	 *            提示信息
	 * @param positiveButtonText
	 *            确定按钮Res编号
	 * @param pNegativeButtonText
	 *            取消按钮Res编号
	 * @param pOkClickListener
	 *            确定按钮点击事件
	 * @param pCancelClickListener
	 *            取消按钮点击事件
	 * @param isCancel
	 *            是否可以取消(点击返回键或者点击对话框非对话框区域)
	 * @return
	 */
	public static CustomDialog showCustomDialog(Context context, String title,
			String message, int positiveButtonText, int pNegativeButtonText,
			OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener, boolean isCancel) {
		customDialog = new CustomDialog.Builder(context).setTitle(title)
				.setMessage(message).setCancelable(isCancel)
				.setPositiveButton(positiveButtonText, pOkClickListener)
				.setNegativeButton(pNegativeButtonText, pCancelClickListener)
				.show();
		return customDialog;
	}

	/**
	 * 弹出框,确定和取消按钮,是否可以取消
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题资源Res编号
	 * @param messageId
	 *            提示信息Res编号
	 * @param positiveButtonText
	 *            确定按钮Res编号
	 * @param pNegativeButtonText
	 *            取消按钮Res编号
	 * @param pOkClickListener
	 *            确定按钮点击事件
	 * @param pCancelClickListener
	 *            取消按钮点击事件
	 * @param isCancel
	 *            是否可以取消(点击返回键或者点击对话框非对话框区域)
	 * @return
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			int messageId, int positiveButtonText, int pNegativeButtonText,
			OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener, boolean isCancel) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(messageId).setCancelable(isCancel)
				.setPositiveButton(positiveButtonText, pOkClickListener)
				.setNegativeButton(pNegativeButtonText, pCancelClickListener)
				.show();
		return customDialog;
	}

	/**
	 * 弹出框,确定和取消按钮,是否可以取消
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param messageId
	 *            提示信息Res编号
	 * @param positiveButtonText
	 *            确定标签资源Res编号
	 * @param pNegativeButtonText
	 *            取消标签资源Res编号
	 * @param pOkClickListener
	 *            确定按钮点击事件
	 * @param pCancelClickListener
	 *            取消按钮点击事件
	 * @param isCancel
	 *            是否可以取消(点击返回键或者点击对话框非对话框区域)
	 * @return
	 */
	public static CustomDialog showCustomDialog(Context context, String title,
			int messageId, int positiveButtonText, int pNegativeButtonText,
			OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener, boolean isCancel) {
		customDialog = new CustomDialog.Builder(context).setTitle(title)
				.setMessage(messageId).setCancelable(isCancel)
				.setPositiveButton(positiveButtonText, pOkClickListener)
				.setNegativeButton(pNegativeButtonText, pCancelClickListener)
				.show();
		return customDialog;
	}

	/**
	 * 弹出框,确定和取消按钮,对话框关闭后调用dismissListener
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param message
	 *            提示信息
	 * @param pPositiveButtonLabel
	 *            确定按钮Res编号
	 * @param pNegativeButtonLabel
	 *            取消按钮Res编号
	 * @param pOkClickListener
	 *            确定按钮点击事件
	 * @param pCancelClickListener
	 *            取消按钮点击事件
	 * @param pDismissListener
	 *            关闭事件,可为null
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			String message, int pPositiveButtonLabel,
			int pNegativeButtonLabel, OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener,
			OnDismissListener pDismissListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(message)
				.setPositiveButton(pPositiveButtonLabel, pOkClickListener)
				.setNegativeButton(pNegativeButtonLabel, pCancelClickListener)
				.show();
		if (pDismissListener != null) {
			customDialog.setOnDismissListener(pDismissListener);
		}
		return customDialog;
	}

	/**
	 * 弹出框,确定和取消按钮,对话框关闭后调用dismissListener
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param messageId
	 *            提示信息Res编号
	 * @param pPositiveButtonLabel
	 *            确定按钮标签
	 * @param pNegativeButtonLabel
	 *            取消按钮标签
	 * @param pOkClickListener
	 *            确定按钮点击事件
	 * @param pCancelClickListener
	 *            取消按钮点击事件
	 * @param pDismissListener
	 *            关闭事件,可为null
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			int messageId, String pPositiveButtonLabel,
			String pNegativeButtonLabel, OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener,
			OnDismissListener pDismissListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setMessage(messageId)
				.setPositiveButton(pPositiveButtonLabel, pOkClickListener)
				.setNegativeButton(pNegativeButtonLabel, pCancelClickListener)
				.show();
		if (pDismissListener != null) {
			customDialog.setOnDismissListener(pDismissListener);
		}
		return customDialog;
	}

	/**
	 * 列表式对话框
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题ID
	 * @param itemsId
	 *            子条目数组Res编号
	 * @param pOkClickListener
	 *            监听(用switch判断选择索引)
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			int itemsId, OnClickListener pOkClickListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setItems(itemsId, pOkClickListener).show();
		return customDialog;
	}

	/**
	 * 列表式对话框
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param items
	 *            里面子条目,放在数组中
	 * @param pOkClickListener
	 *            监听(用switch判断选择索引)
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			String[] items, OnClickListener pOkClickListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setItems(items, pOkClickListener).show();
		return customDialog;
	}

	/**
	 * 列表式对话框
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param items
	 *            里面子条目,放在数组中
	 * @param pOkClickListener
	 *            监听(用switch判断选择索引)
	 */
	public static CustomDialog showCustomDialog(Context context, String title,
			String[] items, OnClickListener pOkClickListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(title)
				.setItems(items, pOkClickListener).show();
		return customDialog;
	}

	/**
	 * 弹出式Adapter的式对话框,点击外边不会消失
	 * 
	 * @param context
	 *            上下文
	 * @param titleId
	 *            标题Res编号
	 * @param adapter
	 *            适配器
	 * @param pOkClickListener
	 *            条目监听事件
	 */
	public static CustomDialog showCustomDialog(Context context, int titleId,
			ListAdapter adapter, OnClickListener pOkClickListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(titleId)
				.setCancelable(false).setItems(adapter, pOkClickListener)
				.show();
		return customDialog;
	}

	/**
	 * 弹出式Adapter的式对话框,点击外边不会消失
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param adapter
	 *            适配器
	 * @param pOkClickListener
	 *            条目监听事件
	 */
	public static CustomDialog showCustomDialog(Context context, String title,
			ListAdapter adapter, OnClickListener pOkClickListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(title)
				.setCancelable(false).setItems(adapter, pOkClickListener)
				.show();
		return customDialog;
	}

	/**
	 * Adapter的式对话框,点击外边不会消失
	 * 
	 * @param context
	 *            上下文
	 * @param titlsId
	 *            标题Res编号
	 * @param adapter
	 *            适配器
	 * @param pOkClickListener
	 *            条目监听事件
	 * @param pNegativeButtonLabel
	 *            取消按钮标签
	 * @param pCancelClickListener
	 *            取消按钮事件
	 */
	public static CustomDialog showCustomDialog(Context context, int titlsId,
			ListAdapter adapter, OnClickListener pOkClickListener,
			int pNegativeButtonLabel, OnClickListener pCancelClickListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(titlsId)
				.setItems(adapter, pOkClickListener)
				.setNegativeButton(pNegativeButtonLabel, pCancelClickListener)
				.setCancelable(false).show();
		return customDialog;

	}

	public static CustomDialog showWheelViewDialog(Context context,
			String title, String items[], String pPositiveButtonLabel,
			String pNegativeButtonLabel,
			OnWheelChangedListener onWheelChangedListener,
			OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener) {
		customDialog = new CustomDialog.Builder(context).setTitle(title)
				.setWheelItems(items, onWheelChangedListener)
				.setPositiveButton(pPositiveButtonLabel, pOkClickListener)
				.setNegativeButton(pNegativeButtonLabel, pCancelClickListener)
				.setCancelable(false).show();
		return customDialog;
	}
}
