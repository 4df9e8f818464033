/*
 * A dialog in the customDialog style showing the my_dialog layout, whose kfdh view forwards its
 * clicks to the listener given to setOnclickListener.
 */
package cn.com.valvovel.par.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.com.valvovel.par.R;

/**
 * 联系客服对话框
 */
public class MyDialog extends android.app.Dialog {

	private OnClick listener;

	public MyDialog(Context context) {
		super(context, R.style.customDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_dialog);

		initView();
	}

	public void setOnclickListener(OnClick l) {
		listener = l;
	}

	private void initView() {

		findViewById(R.id.kfdh).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is read at click time, so it may be set before or after the dialog
				// is shown; while none is set, clicks do nothing.
				if (listener != null)
					listener.onClick(v);
			}
		});
	}

	public interface OnClick {
		void onClick(View v);
	}
}
