/*
 * Runs the change-password screen: three password fields, each with a clear button, and an OK
 * button that validates the input and asks UpdatePasswordDao to change the password. The activity
 * is both text watcher and focus listener for all three fields, and after every edit or focus
 * change it shows a field's clear button only while that field has focus and holds text. The DAO
 * answers through onRequestSuccess; on status "0" the new password is written to preferences under
 * "psw" and the screen closes. newPassword is shared state: onClick must set it before the
 * response arrives, because the success path stores that field.
 */
package cn.com.valvovel.par.settings.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import cn.com.valvovel.par.settings.dao.UpdatePasswordDao;

import com.talroro.arad.Arad;

/**
 * One instance serves as TextWatcher and OnFocusChangeListener for all three password fields, so
 * its callbacks cannot rely on the argument alone to know which field changed.
 */
public class UpdatePasswordActivity extends MyBaseActivity implements TextWatcher, View.OnFocusChangeListener {
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.old_password)
    EditText etOldPassword;
    @Bind(R.id.btn_delete_input_old_password)
    ImageView deleteOldPassword;
    @Bind(R.id.new_password)
    EditText etNewPassword;
    @Bind(R.id.btn_delete_input_new_password)
    ImageView deleteNewPassword;
    @Bind(R.id.new_passwoed_again)
    EditText etNewPasswordAgain;
    @Bind(R.id.btn_delete_input_new_passwoed_again)
    ImageView deleteNewPasswordAgain;
    @Bind(R.id.toolbar_rightbtn)
    ImageView btnOK;
    /**
     * Captured when OK is pressed and read again in onRequestSuccess, so the stored password is
     * the trimmed value that was sent.
     */
    private String newPassword;
    private UpdatePasswordDao updatePasswordDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.par_update_password_activity);
        ButterKnife.bind(this);
        // The DAO is given this activity; its replies come back through onRequestSuccess with a
        // request code.
        updatePasswordDao = new UpdatePasswordDao(this);
        // 左侧按钮为退出按钮，右侧按钮为保存（成功）
        toolbarTitle.setText("修改密码");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        btnOK.setImageResource(R.drawable.duihao);
        btnOK.setVisibility(View.VISIBLE);
        // The same listener object is registered on every field, which is why onTextChanged
        // recomputes all three clear buttons.
        etOldPassword.addTextChangedListener(this);
        etOldPassword.setOnFocusChangeListener(this);
        etNewPassword.addTextChangedListener(this);
        etNewPassword.setOnFocusChangeListener(this);
        etNewPasswordAgain.addTextChangedListener(this);
        etNewPasswordAgain.setOnFocusChangeListener(this);
    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft() {
        finish();
    }

    @OnClick({R.id.toolbar_rightbtn, R.id.btn_delete_input_old_password, R.id.btn_delete_input_new_password, R.id.btn_delete_input_new_passwoed_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_rightbtn:
                // Input is trimmed before checking: "  123456 " becomes "123456" (length 6,
                // accepted), and spaces-only input becomes "" and is caught by the empty check.
                String oldPassword = etOldPassword.getText().toString().trim();
                newPassword = etNewPassword.getText().toString().trim();
                String newPasswordAgain = etNewPasswordAgain.getText().toString().trim();
                if (oldPassword == null || oldPassword.equals("")) {
                    showCustomDialog(R.string.note, "请输入原密码！");
                    return;
                }
                // Bounds are inclusive: 6 and 30 characters pass, while 5 or 31 show the dialog.
                // Each failed check returns, so only the first failure is reported, in the order
                // old, new, confirm, match.
                if (oldPassword.length() < 6 || oldPassword.length() > 30) {
                    showCustomDialog(R.string.note, "原密码长度必须为6~30位！");
                    return;
                }
                if (newPassword == null || newPassword.equals("")) {
                    showCustomDialog(R.string.note, "请输入新密码！");
                    return;
                }
                if (newPassword.length() < 6 || newPassword.length() > 30) {
                    showCustomDialog(R.string.note, "新密码长度必须为6~30位！");
                    return;
                }
                if (newPasswordAgain == null || newPasswordAgain.equals("")) {
                    showCustomDialog(R.string.note, "请确认新密码！");
                    return;
                }
                // Both values are already trimmed, so "abc123" and "abc123 " count as equal.
                if (!newPassword.equals(newPasswordAgain)) {
                    showCustomDialog(R.string.note, "新密码两次输入不一致！");
                    return;
                }
                // Sent only after every check passes; the outcome is handled in onRequestSuccess,
                // not here.
                updatePasswordDao.updatePSW(oldPassword, newPassword);
                break;
            case R.id.btn_delete_input_old_password:
                // Clearing the text fires onTextChanged, which hides this clear button because the
                // focused field is now empty.
                etOldPassword.setText("");
                break;
            case R.id.btn_delete_input_new_password:
                etNewPassword.setText("");
                break;
            case R.id.btn_delete_input_new_passwoed_again:
                etNewPasswordAgain.setText("");
                break;
        }
    }

    /**
     * Returns true without touching the passed button; this screen sets the right button's icon
     * and visibility on btnOK in onCreate.
     */
    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return true;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 1 is handled. Status "0" counts as success; any other status shows the
        // DAO's info text and leaves the screen open so the user can retry.
        if (requestCode == 1) {
            if (updatePasswordDao.getStatus().equals("0")) {
                // 更改偏好中储存的密码
                Arad.preferences.putString("psw", newPassword);
                Arad.preferences.flush();
                Toast toast = Toast.makeText(this, "密码修改成功！", Toast.LENGTH_SHORT);
                // The toast is centred on screen rather than shown at the default bottom position.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            } else {
                showCustomDialog(R.string.note, updatePasswordDao.getInfo());
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v == etOldPassword) {
                if (etOldPassword.getText().toString().length() != 0) {
                    deleteOldPassword.setVisibility(View.VISIBLE);
                } else {
                    deleteOldPassword.setVisibility(View.GONE);
                }
            } else if (v == etNewPassword) {
                if (etNewPassword.getText().toString().length() != 0) {
                    deleteNewPassword.setVisibility(View.VISIBLE);
                } else {
                    deleteNewPassword.setVisibility(View.GONE);
                }
            } else if (v == etNewPasswordAgain) {
                if (etNewPasswordAgain.getText().toString().length() != 0) {
                    deleteNewPasswordAgain.setVisibility(View.VISIBLE);
                } else {
                    deleteNewPasswordAgain.setVisibility(View.GONE);
                }
            }
        } else {
            deleteOldPassword.setVisibility(View.GONE);
            deleteNewPassword.setVisibility(View.GONE);
            deleteNewPasswordAgain.setVisibility(View.GONE);
        }
    }

    /**
     * Unused; TextWatcher requires it, and all visibility updates happen in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Because the change is not tied to a field, every field is re-evaluated. Example: typing the
     * first character into the focused new-password field gives length 1, so deleteNewPassword
     * shows, while the two unfocused fields' buttons are set to GONE.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (etOldPassword.hasFocus()) {
            if (etOldPassword.getText().toString().length() != 0) {
                deleteOldPassword.setVisibility(View.VISIBLE);
            } else {
                deleteOldPassword.setVisibility(View.GONE);
            }
        } else {
            deleteOldPassword.setVisibility(View.GONE);
        }
        if (etNewPassword.hasFocus()) {
            if (etNewPassword.getText().toString().length() != 0) {
                deleteNewPassword.setVisibility(View.VISIBLE);
            } else {
                deleteNewPassword.setVisibility(View.GONE);
            }
        } else {
            deleteNewPassword.setVisibility(View.GONE);
        }
        if (etNewPasswordAgain.hasFocus()) {
            if (etNewPasswordAgain.getText().toString().length() != 0) {
                deleteNewPasswordAgain.setVisibility(View.VISIBLE);
            } else {
                deleteNewPasswordAgain.setVisibility(View.GONE);
            }
        } else {
            deleteNewPasswordAgain.setVisibility(View.GONE);
        }
    }

    /**
     * Unused; required by TextWatcher.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
