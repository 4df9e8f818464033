/*
 * Edits the user name. onCreate binds the views through ButterKnife and loads the stored name into
 * the field, while the text watcher keeps a character counter and a clear button in step with the
 * input. The check-mark button validates the input and, if it passes, sends it with editUserName;
 * the reply arrives as request code 7. The content field carries the submitted name from the click
 * to that reply.
 */
package cn.com.valvovel.par.settings.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.settings.dao.EditUserInfoDao;

import com.talroro.arad.Arad;

/**
 * 修改登录帐号（用户名）。服务器接受后才写入偏好 "username"；
 * 若保存的登录帐号就是旧用户名，一并改为新用户名。
 */
public class EditUserNameActivity extends MyBaseActivity implements TextWatcher {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.text_length)
    TextView nameLength;
    @Bind(R.id.toolbar_rightbtn)
    ImageView btnOK;
    @Bind(R.id.edit_user_moile)
    EditText etName;
    @Bind(R.id.btn_delete_input)
    ImageView deleteInput;

    private EditUserInfoDao editUserInfoDao;
    /**
     * Set at submit and read in the reply handler, so the stored name is the one that was sent.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stu_edit_user_info_activity);
        // Must run after setContentView, because the @Bind fields stay null until this call.
        ButterKnife.bind(this);
        editUserInfoDao = new EditUserInfoDao(this);
        toolbarTitle.setText("用户名");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        // The watcher is attached before setText, so the preloaded name already updates the
        // counter and the clear button.
        etName.addTextChangedListener(this);
        etName.setHint("请输入用户名");
        etName.setText(Arad.preferences.getString("username"));

        btnOK.setVisibility(View.VISIBLE);
        btnOK.setImageResource(R.drawable.duihao);
    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft() {
        this.finish();
    }

    @OnClick({R.id.toolbar_rightbtn, R.id.btn_delete_input})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete_input:
                etName.setText("");
                break;
            case R.id.toolbar_rightbtn:
                content = etName.getText().toString().trim();
                // Checks run in order: empty, then length, then characters. Example: "ab" fails on
                // length, and "abc de" (6 characters) fails on characters because a space is
                // neither \w nor in the allowed range.
                if (content.equals("")) {
                    this.showCustomDialog(R.string.note, "请输入用户名");
                } else if (content.length() < 5 || content.length() > 30) {
                    this.showCustomDialog(R.string.note, "用户名长度为5~30位");
                } else if (!content.matches("^[\\u0391-\\uFFE5\\w]+$")) {
                    this.showCustomDialog(R.string.note, "用户名只能包含汉字、字母、数字和下划线");
                } else {
                    // No progress indicator is shown here; the outcome comes back in
                    // onRequestSuccess under code 7.
                    editUserInfoDao.editUserName(content);
                }
                break;
        }
    }

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // 请求码7：修改用户名，"0" 为成功
        if (requestCode == 7) {
            // "0" means the server accepted the new name; any other status shows the server's
            // message in a dialog.
            if (editUserInfoDao.getStatus().equals("0")) {
                String old = Arad.preferences.getString("username");
                // The old name has to be read before "username" is overwritten, otherwise the
                // comparison with the saved account would always fail.
                if (old.equals(Arad.preferences.getString("account"))) {
                    Arad.preferences.putString("account", content);
                }
                Arad.preferences.putString("username", content);
                // Flushed once after both writes, so the two keys are saved together.
                Arad.preferences.flush();
                this.defaultFinish();
            } else {
                this.showCustomDialog(R.string.note, editUserInfoDao.getInfo(), R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field instead of s; example: 12 characters show as "12/30".
        String text = etName.getText().toString();
        nameLength.setText(text.length() + "/30");
        // The clear button is shown only while there is text to clear.
        deleteInput.setVisibility(text.length() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
