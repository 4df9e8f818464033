/*
 * Shows a dialog in the customDialog style whose two clickable views both forward their clicks to
 * one caller-set listener. The caller tells the two apart by the view passed in.
 */
package cn.com.valvovel.par.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.com.valvovel.par.R;

public class ForgetPwdDialog extends android.app.Dialog {

	private OnClick listener;

	public ForgetPwdDialog(Context context) {
		super(context, R.style.customDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.forget_pwd_dialog);

		initView();
	}

	public void setOnclickListener(OnClick l) {
		listener = l;
	}

	private void initView() {

		findViewById(R.id.kfqq).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks made before a listener is set, or after it is set to null, are ignored.
				if (listener != null)
					listener.onClick(v);
			}
		});

		findViewById(R.id.kfdh).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onClick(v);
			}
		});
	}

	public interface OnClick {
		void onClick(View v);
	}
}
