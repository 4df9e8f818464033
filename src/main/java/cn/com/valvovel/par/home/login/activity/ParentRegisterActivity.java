/*
 * Collects a parent's registration form, checks each field on the device, and submits it through
 * RegisterDao. When the screen is opened with third-party account extras, a successful
 * registration is followed by a bind call through UserDao. onCreate registers this activity as
 * focus, text and click listener on every field. onFocusChange and onTextChanged then decide which
 * clear-icon is visible, and onClick both validates and clears fields. The submit button is
 * disabled while registration is pending and re-enabled by the registration result and the failure
 * callbacks. onRequestSuccess tells the two results apart by requestCode and moves on to password
 * protection, login or bind confirmation.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.dao.RegisterDao;
import cn.com.valvovel.par.home.login.dao.UserDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.MessageUtils;

import org.apache.http.message.BasicNameValuePair;

public class ParentRegisterActivity extends MyBaseActivity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, INetResult {
	private Intent intent;
	private TextView titleName;
	private Button btnGoBack;
	private Button btnSubmit;
	private TextView tvUname;
	private TextView tvAccount;
	private TextView tvPassword;
	private TextView tvPasswordAgain;// 确认密码
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private int relation;// 关系类型
	private TextView tvChildName;
	private TextView tvChildCard;
	private TextView tvUcard;
	private TextView tvMobile;
	/**
	 * Trimmed snapshots of the form, taken on each submit press. account and password are reused
	 * later by the result callbacks and dialogs, so they hold the last submitted values, not the
	 * live text.
	 */
	private String account;
	private String password;
	private String passwordagain;
	private String uname;
	private String childCard;
	private String uCard;
	private String childName;
	private String phone;
	ImageView userImage;// 用户头像
	private ImageView deleteUname;
	private ImageView deleteAccount;
	private ImageView deletePassword;
	private ImageView deletePasswordAgain;
	private ImageView deleteUcard;
	private ImageView deleteChildName;
	private ImageView deleteChildCard;
	private ImageView deleteMobile;
	/**
	 * Used only for the third-party bind; its ret field decides the outcome of the requestCode 1
	 * branch.
	 */
	private UserDao userDao;
	// 第三方帐号绑定信息
	private String openid;
	/**
	 * Filled from the launching intent in onCreate and defaulting to an empty string. A non-empty
	 * openid is what turns a successful registration into a bind call.
	 */
	private String access_token;
	private String type;
	/**
	 * registerOKAlert compares its message against this exact string to decide whether to go on to
	 * ProtectRegisterActivity. Editing this text changes both the shown message and that test.
	 */
	private static String OK = "恭喜你，注册成功！";
	private static String FAIL = "注册失败，请核对注册信息！";

	/**
	 * These fields must stay non-private because the binder in this package assigns them directly.
	 */
	@Bind(R.id.toolbar_leftbtn)
	ImageView toolbarLeftBtn;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;

	private RegisterDao registerDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_register);
		// Must run after setContentView so the toolbar views exist, and before toolbarTitle is
		// used below, where it would otherwise still be null.
		ButterKnife.bind(this);
		registerDao = new RegisterDao(this);
		toolbarTitle.setText("注册");
		toolbarLeftBtn.setVisibility(View.VISIBLE);

		btnSubmit = (Button) findViewById(R.id.submit);
		btnSubmit.setOnClickListener(this);
		// 用户真实姓名
		tvUname = (TextView) findViewById(R.id.uname);
		// Each text field registers this activity for both focus and text changes. That pairing
		// keeps its clear-icon in sync, so a new field needs both calls plus matching branches in
		// onFocusChange and onTextChanged.
		tvUname.setOnFocusChangeListener(this);
		tvUname.addTextChangedListener(this);
		// 账号
		tvAccount = (TextView) findViewById(R.id.account);
		tvAccount.setOnFocusChangeListener(this);
		tvAccount.addTextChangedListener(this);
		// 密码
		tvPassword = (TextView) findViewById(R.id.password);
		tvPassword.setOnFocusChangeListener(this);
		tvPassword.addTextChangedListener(this);
		// 确认密码
		tvPasswordAgain = (TextView) findViewById(R.id.password_again);
		tvPasswordAgain.setOnFocusChangeListener(this);
		tvPasswordAgain.addTextChangedListener(this);
		// 用户关系
		rb1 = (RadioButton) findViewById(R.id.father);
		rb2 = (RadioButton) findViewById(R.id.mather);
		rb3 = (RadioButton) findViewById(R.id.other);
		// 孩子姓名
		tvChildName = (TextView) findViewById(R.id.childname);
		tvChildName.setOnFocusChangeListener(this);
		tvChildName.addTextChangedListener(this);
		// 学生帐号
		tvChildCard = (TextView) findViewById(R.id.childcard);
		tvChildCard.setOnFocusChangeListener(this);
		tvChildCard.addTextChangedListener(this);
		tvUcard = (TextView) findViewById(R.id.ucard);
		tvUcard.setOnFocusChangeListener(this);
		tvUcard.addTextChangedListener(this);
		// 手机号
		tvMobile = (TextView) findViewById(R.id.mobile);
		tvMobile.setOnFocusChangeListener(this);
		tvMobile.addTextChangedListener(this);
		// 用户头像
		userImage = (ImageView) findViewById(R.id.user_image);
		userImage.setOnClickListener(this);
		// 删除用户真实姓名
		deleteUname = (ImageView) findViewById(R.id.btn_delete_input_uname);
		deleteUname.setOnClickListener(this);
		// 删除账号
		deleteAccount = (ImageView) findViewById(R.id.btn_delete_input_account);
		deleteAccount.setOnClickListener(this);
		// 删除密码
		deletePassword = (ImageView) findViewById(R.id.btn_delete_input_password);
		deletePassword.setOnClickListener(this);
		// 删除确认密码
		deletePasswordAgain = (ImageView) findViewById(R.id.btn_delete_input_password_again);
		deletePasswordAgain.setOnClickListener(this);
		deleteUcard = (ImageView) findViewById(R.id.btn_delete_input_ucard);
		deleteUcard.setOnClickListener(this);
		// 删除学生姓名
		deleteChildName = (ImageView) findViewById(R.id.btn_delete_input_childname);
		deleteChildName.setOnClickListener(this);
		// 删除学生帐号
		deleteChildCard = (ImageView) findViewById(R.id.btn_delete_input_childcard);
		deleteChildCard.setOnClickListener(this);
		// 删除手机号
		deleteMobile = (ImageView) findViewById(R.id.btn_delete_input_mobile);
		deleteMobile.setOnClickListener(this);
		// 第三方帐号绑定信息
		intent = getIntent();
		userDao = new UserDao(this);
		// The hasExtra guards keep these three fields non-null when no third-party data is passed,
		// so the later openid.equals calls do not meet null in that case.
		openid = intent.hasExtra("openid") ? intent.getStringExtra("openid") : "";
		access_token = intent.hasExtra("access_token") ? intent.getStringExtra("access_token") : "";
		type = intent.hasExtra("type") ? intent.getStringExtra("type") : "";
	}

	@Override
	public void onClick(View view) {
		// One handler serves the submit button and all eight clear-icons, told apart by view id.
		switch (view.getId()) {
		// 马上注册
		case R.id.submit:
			uname = tvUname.getText().toString().trim();
			account = tvAccount.getText().toString().trim();
			password = tvPassword.getText().toString().trim();
			passwordagain = tvPasswordAgain.getText().toString().trim();
			// The relation code comes only from the first two radio buttons: 51 for rb1, 52 for
			// rb2, and -1 for anything else, including no selection.
			if (rb1.isChecked()) {
				relation = 51;
			} else if (rb2.isChecked()) {
				relation = 52;
			} else {
				relation = -1;
			}
			childName = tvChildName.getText().toString().trim();
			childCard = tvChildCard.getText().toString().trim();
			uCard = tvUcard.getText().toString().trim();
			phone = tvMobile.getText().toString().trim();

			// Checks run in a fixed order and only the first failing rule is reported. Nothing is
			// sent until every check passes.
			if (!password.equals(passwordagain)) {
				showCustomDialog(R.string.note, "密码和确认密码不一致");
			} else if (!uname.matches("^[a-zA-Z]+([\\s]?[a-zA-Z]+)*$|^[\\u4e00-\\u9fa5]+([·]?[\\u4e00-\\u9fa5]+)*$") || uname.length() < 2 || uname.length() > 30) {
				showCustomDialog(R.string.note, "您的真实名字必须为汉字或英文字母,长度为2~30位！");
			} else {
				// After trimming, the account must be 5 to 30 characters long. Each character must
				// be a Java \w character (ASCII letter, digit, underscore) or lie in
				// U+0391–U+FFE5. For example, "abc" fails on length and "ab-cd" fails on the
				// hyphen.
				if (account.length() < 5 || account.length() > 30 || !account.matches("^[\\u0391-\\uFFE5\\w]+$")) {
					showCustomDialog(R.string.note, "您输入的帐号长度不合法,长度为5~30位！");
				} else if (password.length() < 6 || password.length() > 30) {
					showCustomDialog(R.string.note, "您输入的密码长度不合法,长度为6~30位！");
				} else if (childCard.length() == 0) {
					showCustomDialog(R.string.note, "学生帐号不能为空！");
				} else if (!childName.matches("^[a-zA-Z]+([\\s]?[a-zA-Z]+)*$|^[\\u4e00-\\u9fa5]+([·]?[\\u4e00-\\u9fa5]+)*$") || childName.length() < 2 || childName.length() > 30) {
					showCustomDialog(R.string.note, "您孩子的真实名字必须为汉字或英文字母,长度为2~30位！");
				} else if (phone.length() != 0 && phone.length() != 11) {
					showCustomDialog(R.string.note, "手机号长度必须为11位！");
				} else {
					// Disabling the button stops a second tap from sending a duplicate
					// registration while this one is in flight. uCard goes out without any check.
					btnSubmit.setText("提交中…");
					btnSubmit.setClickable(false);
					registerDao.regParent(account, uname, password, relation, childCard, childName, uCard, phone);
				}
			}
			break;
		// Clearing a field fires onTextChanged, which hides that field's clear-icon now that the
		// field is empty.
		case R.id.btn_delete_input_account:
			tvAccount.setText("");
			break;
		case R.id.btn_delete_input_uname:
			tvUname.setText("");
			break;
		case R.id.btn_delete_input_password:
			tvPassword.setText("");
			break;
		case R.id.btn_delete_input_password_again:
			tvPasswordAgain.setText("");
			break;
		case R.id.btn_delete_input_childname:
			tvChildName.setText("");
			break;
		case R.id.btn_delete_input_childcard:
			tvChildCard.setText("");
			break;
		case R.id.btn_delete_input_ucard:
			tvUcard.setText("");
			break;
		case R.id.btn_delete_input_mobile:
			tvMobile.setText("");
			break;
		}
	}

	@OnClick(R.id.toolbar_leftbtn)
	void onClickToolbarLeft() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and returns true, so the default back handling does not
		// also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 注册结果弹框
	 */
	private void registerOKAlert(final String msg, final String account, final String password) {
		// The dialog goes on to ProtectRegisterActivity only when msg equals OK, passing the
		// account, the password and a userRole of "4". Any other message just dismisses the dialog
		// and leaves the form for correction.
		showCustomDialogNotCancel(R.string.note, msg, R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (msg.equals(OK)) {
					IntentUtil.start_activity(ParentRegisterActivity.this, ProtectRegisterActivity.class,
							new BasicNameValuePair("account", account), new BasicNameValuePair(
									"password", password), new BasicNameValuePair("userRole",
									"4"));
				} else {
					dialog.dismiss();
				}
			}
		}, null);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A field gaining focus shows its own clear-icon only if it already holds text. A field
		// losing focus hides all eight icons at once, and the field gaining focus shows its own
		// icon again.
		if (hasFocus) {
			if (v == tvUname) {
				if (tvUname.getText().toString().length() != 0) {
					deleteUname.setVisibility(View.VISIBLE);
				} else {
					deleteUname.setVisibility(View.GONE);
				}
			} else if (v == tvAccount) {
				if (tvAccount.getText().toString().length() != 0) {
					deleteAccount.setVisibility(View.VISIBLE);
				} else {
					deleteAccount.setVisibility(View.GONE);
				}
			} else if (v == tvPassword) {
				if (tvPassword.getText().toString().length() != 0) {
					deletePassword.setVisibility(View.VISIBLE);
				} else {
					deletePassword.setVisibility(View.GONE);
				}
			} else if (v == tvPasswordAgain) {
				if (tvPasswordAgain.getText().toString().length() != 0) {
					deletePasswordAgain.setVisibility(View.VISIBLE);
				} else {
					deletePasswordAgain.setVisibility(View.GONE);
				}
			} else if (v == tvUcard) {
				if (tvUcard.getText().toString().length() != 0) {
					deleteUcard.setVisibility(View.VISIBLE);
				} else {
					deleteUcard.setVisibility(View.GONE);
				}
			} else if (v == tvChildName) {
				if (tvChildName.getText().toString().length() != 0) {
					deleteChildName.setVisibility(View.VISIBLE);
				} else {
					deleteChildName.setVisibility(View.GONE);
				}
			} else if (v == tvChildCard) {
				if (tvChildCard.getText().toString().length() != 0) {
					deleteChildCard.setVisibility(View.VISIBLE);
				} else {
					deleteChildCard.setVisibility(View.GONE);
				}
			} else if (v == tvMobile) {
				if (tvMobile.getText().toString().length() != 0) {
					deleteMobile.setVisibility(View.VISIBLE);
				} else {
					deleteMobile.setVisibility(View.GONE);
				}
			}
		} else {
			deleteUname.setVisibility(View.GONE);
			deleteAccount.setVisibility(View.GONE);
			deletePassword.setVisibility(View.GONE);
			deletePasswordAgain.setVisibility(View.GONE);
			deleteUcard.setVisibility(View.GONE);
			deleteChildName.setVisibility(View.GONE);
			deleteChildCard.setVisibility(View.GONE);
			deleteMobile.setVisibility(View.GONE);
		}
	}

	/**
	 * Required by TextWatcher; icon state is handled in onTextChanged instead.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s is ignored: every edit recomputes all eight icons, showing one only for the focused
		// field when it is non-empty. For example, typing the first character into the account
		// field shows deleteAccount, and deleting back to empty hides it again.
		if (tvUname.hasFocus()) {
			if (tvUname.getText().toString().length() != 0) {
				deleteUname.setVisibility(View.VISIBLE);
			} else {
				deleteUname.setVisibility(View.GONE);
			}
		} else {
			deleteUname.setVisibility(View.GONE);
		}
		if (tvAccount.hasFocus()) {
			if (tvAccount.getText().toString().length() != 0) {
				deleteAccount.setVisibility(View.VISIBLE);
			} else {
				deleteAccount.setVisibility(View.GONE);
			}
		} else {
			deleteAccount.setVisibility(View.GONE);
		}
		if (tvPassword.hasFocus()) {
			if (tvPassword.getText().toString().length() != 0) {
				deletePassword.setVisibility(View.VISIBLE);
			} else {
				deletePassword.setVisibility(View.GONE);
			}
		} else {
			deletePassword.setVisibility(View.GONE);
		}
		if (tvPasswordAgain.hasFocus()) {
			if (tvPasswordAgain.getText().toString().length() != 0) {
				deletePasswordAgain.setVisibility(View.VISIBLE);
			} else {
				deletePasswordAgain.setVisibility(View.GONE);
			}
		} else {
			deletePasswordAgain.setVisibility(View.GONE);
		}

		if (tvUcard.hasFocus()) {
			if (tvUcard.getText().toString().length() != 0) {
				deleteUcard.setVisibility(View.VISIBLE);
			} else {
				deleteUcard.setVisibility(View.GONE);
			}
		} else {
			deleteUcard.setVisibility(View.GONE);
		}

		if (tvChildName.hasFocus()) {
			if (tvChildName.getText().toString().length() != 0) {
				deleteChildName.setVisibility(View.VISIBLE);
			} else {
				deleteChildName.setVisibility(View.GONE);
			}
		} else {
			deleteChildName.setVisibility(View.GONE);
		}

		if (tvChildCard.hasFocus()) {
			if (tvChildCard.getText().toString().length() != 0) {
				deleteChildCard.setVisibility(View.VISIBLE);
			} else {
				deleteChildCard.setVisibility(View.GONE);
			}
		} else {
			deleteChildCard.setVisibility(View.GONE);
		}

		if (tvMobile.hasFocus()) {
			if (tvMobile.getText().toString().length() != 0) {
				deleteMobile.setVisibility(View.VISIBLE);
			} else {
				deleteMobile.setVisibility(View.GONE);
			}
		} else {
			deleteMobile.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onRequestSuccess(int requestCode) {
		// requestCode 1 reads userDao.ret. A non-zero ret offers to retry the bind or to go to
		// LoginActivity with the credentials. A zero ret opens BindConfirmActivity with the
		// third-party values and closes this screen. The two checks are exclusive, so exactly one
		// path runs.
		if (requestCode == 1) {
			if (userDao.ret != 0) {
				showCustomDialog(R.string.bind_fail, "已注册成功，是否再次绑定", R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Retrying reuses the account and password fields from the last submit, so
						// it binds the account just registered.
						userDao.bindUser(account, password, openid, access_token, type);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						IntentUtil.start_activity(ParentRegisterActivity.this, LoginActivity.class, new BasicNameValuePair("account", account),
								new BasicNameValuePair("password", password));
					}
				}, null);
			}
			if (userDao.ret == 0) {
				IntentUtil.start_activity(ParentRegisterActivity.this, BindConfirmActivity.class,
						new BasicNameValuePair("openid", openid),
						new BasicNameValuePair("access_token", access_token),
						new BasicNameValuePair("type", type));
				defaultFinish();
			}
		} else if (requestCode == 2) {
			// requestCode 2 is the registration result. It restores the submit button, then binds
			// the third-party account if there is one, or offers password protection.
			btnSubmit.setText("确定");
			btnSubmit.setClickable(true);
			// A non-zero registerDao.ret shows the DAO's own message. Unless that text equals OK,
			// pressing OK only dismisses the dialog.
			if (registerDao.ret != 0) {
				registerOKAlert(registerDao.msg, account, password);
			} else if (!openid.equals("")) {
				userDao.bindUser(account, password, openid, access_token, type);
			} else {
				registerOKAlert(OK, account, password);
			}
		}
	}

	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		// Checking both null and empty covers either way openid can mean no third-party account.
		// The toast appears only in a bind context, while the button is restored in every case.
		if (openid != null && !openid.equals("")) {
			MessageUtils.showLongToast(this, "绑定失败！");
		}
		btnSubmit.setText("确定");
		btnSubmit.setClickable(true);
	}

	@Override
	public void onNoConnect() {
		// As with a failed request, losing the connection re-enables the submit button so the user
		// can try again.
		MessageUtils.showLongToast(this, "网络异常！");
		btnSubmit.setText("确定");
		btnSubmit.setClickable(true);
	}
}
