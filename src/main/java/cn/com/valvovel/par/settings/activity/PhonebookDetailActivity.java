/*
 * Shows one phonebook contact's name, number and photo, and lets the user call or text that
 * number. onCreate reads the name, number and uid extras, then hides the call and SMS controls
 * when there is no usable number. The clicks then use the stored unumber to start a dial or a
 * messaging intent. Any failure while starting these intents is shown in a dialog.
 */
package cn.com.valvovel.par.settings.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.image.ImageUtil;

public class PhonebookDetailActivity extends MyBaseActivity {

	@Bind(R.id.user_image)
	ImageView ivUserPhoto;
	@Bind(R.id.user_name)
	TextView userName;
	@Bind(R.id.user_phone_number)
	TextView userNum;
	@Bind(R.id.toolbar_leftbtn)
	ImageView btnGoback;
	@Bind(R.id.toolbar_title)
	TextView titleName;
	@Bind(R.id.call)
	View ivCall;
	@Bind(R.id.sms)
	View ivSMS;
	@Bind(R.id.phone_book_detail_divider_line)
	View divideLine;

	/**
	 * These are set once in onCreate; unumber is later used by the call and SMS handlers.
	 */
	String uname;
	String unumber;
	String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.par_phonebook_detail_activity);
		ButterKnife.bind(this);
		titleName.setText("详情");
		btnGoback.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		// A missing extra becomes "", but an extra that is present with a null value stays null.
		uname = intent.hasExtra("uname") ? intent.getStringExtra("uname") : "";
		unumber = intent.hasExtra("unumber") ? intent.getStringExtra("unumber") : "";
		uid = intent.hasExtra("uid") ? intent.getStringExtra("uid") : "";

		// A null, empty or literal "null" number hides both action buttons and the divider, so
		// onClick never dials a missing number.
		if (unumber == null || unumber.equals("") || unumber.equals("null")) {
			ivSMS.setVisibility(View.GONE);
			divideLine.setVisibility(View.GONE);
			ivCall.setVisibility(View.GONE);
			userNum.setText("电话：");
		} else {
			userNum.setText("电话：" + unumber);
		}
		userName.setText(uname);
		// The face extra has no default, so the image loader may receive null.
		String imageUrl = intent.getStringExtra("face");
		ImageUtil.loadUserFace(this, imageUrl, ivUserPhoto, 100);
	}

	@OnClick({ R.id.toolbar_leftbtn, R.id.sms, R.id.call })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sms:
			sendSms(unumber);
			break;
		case R.id.call:
			call(unumber);
			break;
		case R.id.toolbar_leftbtn:
			finish();
			break;

		default:
			break;
		}
	}

	private void call(String no) {
		try {
			// ACTION_CALL dials right away instead of opening the dialer; any exception from
			// starting it is caught and reported in the dialog below.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + no));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			showCustomDialog(R.string.note, "您的设备不支持打电话功能");
		}
	}

	private void sendSms(String no) {
		try {
			// The smsto URI opens a messaging app addressed to the number without sending
			// anything; failures are reported the same way as for calls.
			Uri uri = Uri.parse("smsto:" + no);
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
			showCustomDialog(R.string.note, "您的设备不支持发短信功能");
		}
	}
}
