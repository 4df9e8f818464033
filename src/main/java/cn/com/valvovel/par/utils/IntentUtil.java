/*
 * Starts screens from an Activity, each variant differing only in the start call and the animation
 * pair applied after it. buildIntent copies each name-value pair into the Intent as a String
 * extra, so the started screen reads them back as strings.
 */
package cn.com.valvovel.par.utils;

import android.app.Activity;
import android.content.Intent;

import cn.com.valvovel.par.R;

import org.apache.http.message.BasicNameValuePair;

/**
 * 界面跳转辅助类,参数以String形式放入Intent
 */
public class IntentUtil {

	/**
	 * 跳转界面,从右侧滑入
	 */
	public static void start_activity(Activity activity, Class<?> cls,
			BasicNameValuePair... name) {
		activity.startActivity(buildIntent(activity, cls, name));
		// overridePendingTransition must come right after startActivity to replace the system
		// transition for this start.
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * 跳转界面并等待返回结果,从右侧滑入
	 */
	public static void start_activity_for_result(Activity activity,
			Class<?> cls, int requestCode, BasicNameValuePair... name) {
		activity.startActivityForResult(buildIntent(activity, cls, name),
				requestCode);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * 跳转界面,无动画
	 */
	public static void start_activity_no_anim(Activity activity,
			Class<?> cls, BasicNameValuePair... name) {
		activity.startActivity(buildIntent(activity, cls, name));
		// Passing 0 for both resources turns the transition off.
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * 跳转界面,从左侧滑入
	 */
	public static void start_activity_from_left(Activity activity,
			Class<?> cls, BasicNameValuePair... name) {
		activity.startActivity(buildIntent(activity, cls, name));
		// Uses the same animation pair as defaultFinish in MyBaseActivity.
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

	/**
	 * 跳转界面,系统默认动画
	 */
	public static void default_start_activity(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	private static Intent buildIntent(Activity activity, Class<?> cls,
			BasicNameValuePair... name) {
		Intent intent = new Intent(activity, cls);
		// With no pairs the varargs array is empty and no extras are added; a later pair with a
		// repeated name replaces the earlier value.
		for (BasicNameValuePair pair : name) {
			intent.putExtra(pair.getName(), pair.getValue());
		}
		return intent;
	}
}
