/*
 * Lets the user edit their real name, prefilled from the stored realname preference. setCommit
 * trims the input and checks it in order: not empty, only characters that reg2 allows, fewer than
 * 30 characters and no digit. Only then does EditUserInfoDao send it. On status "0",
 * onRequestSuccess with code 6 saves that same content to preferences and closes the screen;
 * otherwise it shows the dao's info in a dialog. The clear button's visibility follows the text
 * through the focus, touch and text-change listeners.
 */
package cn.com.valvovel.par.settings.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.settings.dao.EditUserInfoDao;

import com.talroro.arad.Arad;

import java.util.regex.Pattern;

public class EditRealNameActivity extends MyBaseActivity implements TextWatcher {

	@Bind(R.id.toolbar_leftbtn)
	ImageView toolbarLeftBtn;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.text_length)
	TextView nameLength;
	@Bind(R.id.toolbar_rightbtn)
	ImageView toolbar_rightbtn;
	@Bind(R.id.edit_user_moile)
	EditText etName;

	@Bind(R.id.btn_delete_input)
	ImageView deleteInput;


	private int cursorPos;

	private boolean resetText;
	private String tmp;
	private String content;
	private EditUserInfoDao dao; // 发送请求对象

	private final String reg = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|"
			+ "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|"
			+ "[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|"
			+ "[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	/**
	 * Matches one or more characters, each either in the range space to 0x7f or at U+00B7 or
	 * above; a tab or a newline makes it fail.
	 */
	private String reg2 = "^[\\u00b7-\\uFFFF\\x20-\\x7f]+$";
	private Pattern pattern = Pattern.compile(reg);
	private String reg3 = "[^0-9]";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stu_edit_user_info_activity);
		ButterKnife.bind(this);
		dao = new EditUserInfoDao(this);

		toolbarTitle.setText("姓名");
		toolbarLeftBtn.setVisibility(View.VISIBLE);

		toolbar_rightbtn.setImageResource(R.drawable.duihao);
		// Prefills only when a name was saved; a null preference leaves the field as laid out.
		if (Arad.preferences.getString("realname") != null) {
			etName.setText(Arad.preferences.getString("realname"));
		}

		// Registered after the prefill, so setting the saved name does not go through
		// onTextChanged.
		etName.addTextChangedListener(this);

		// On a focus change, shows the clear button when there is text; this listener never hides
		// it.
		this.etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String content = etName.getText().toString();
				if (content.length() != 0) {
					deleteInput.setVisibility(View.VISIBLE);
				}
			}
		});


		etName.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					String content = etName.getText().toString();
					if (content.length() != 0) {
						deleteInput.setVisibility(View.VISIBLE);
					}
				// Returning false lets the EditText handle the touch as usual, so focus and cursor
				// placement still work.
				return false;
			}
		});
	}

	@Override
	public boolean setupToolBarRightButton(ImageView rightButton) {
		return true;
	}

	@OnClick(R.id.toolbar_leftbtn)
	void close(){finish();};

	@OnClick(R.id.toolbar_rightbtn)
	void setCommit() {
		// content is a field, not a local, so onRequestSuccess later saves the exact trimmed value
		// that was sent.
		content = etName.getText().toString().trim();
		if (content != null && !content.equals("")) {
			if (content.matches(reg2)) {
				// Rejects 30 or more characters: a 29-character name passes and a 30-character one
				// fails.
				if (content.length() < 30) {
					boolean hasInt = false;
					for (int i = 0; i < content.length(); i++) {
						char ch = content.charAt(i);
						// Subtracting '0' maps the characters '0' to '9' onto 0 to 9; any other
						// character falls outside that range, for example 'a' gives 49.
						int num = ch - '0';
						if (num >= 0 && num <= 9) {
							hasInt = true;
							break;
						}
					}
					if (hasInt) {
						Toast.makeText(this, "姓名中存在数字", Toast.LENGTH_SHORT)
								.show();
						return;
					} else {
						dao.editRealName(content);
					}
				} else {
					Toast.makeText(this, "姓名长度不能超过30位", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "姓名中存在非法字符", Toast.LENGTH_LONG).show();
			}
		} else {
			showCustomDialog(R.string.note, "请输入姓名");
		}

	}

	@OnClick(R.id.btn_delete_input)
	void btn_del() {
		// Clearing the text also triggers onTextChanged, which hides the clear button as well.
		etName.setText("");
		deleteInput.setVisibility(View.INVISIBLE);
	}

	// 按返回键时销毁这个activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	// 请求返回信息
	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		// Only request code 6 is handled here; any other code reaches only the super call.
		if (requestCode == 6) {
			if (dao.getStatus().equals("0")) {
				// Saves the trimmed name that was sent, which also becomes the prefill the next
				// time this screen opens.
				Arad.preferences.putString("realname", content);
				Arad.preferences.flush();
				defaultFinish();
			} else {
				showCustomDialog(R.string.note, dao.getInfo(), R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
			}
		}
	}

	public void afterTextChanged(Editable s) {

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// resetText is never set to true in this class, so the cursor position and a copy of the
		// text are captured before every change.
		if (!resetText) {
			cursorPos = etName.getSelectionEnd();
			// 这里用s.toString()而不直接用s是因为如果用s，
			// 那么，tmp和s在内存中指向的是同一个地址，s改变了，
			// tmp也就改变了
			tmp = s.toString();
		}
		
	}
	/**
	 * Reads the field's current text rather than s. An empty field, such as after btn_del, hides
	 * the clear button, and any text shows it.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String content = etName.getText().toString();
		if (content.length() != 0) {
			deleteInput.setVisibility(View.VISIBLE);
		} else {
			deleteInput.setVisibility(View.INVISIBLE);
		}
	}

}
