/*
 * Edits the user's ID number. The screen loads the stored value from preferences, and the
 * TextWatcher callbacks keep a length counter and a clear button in step with the text. On
 * confirm, the trimmed input is checked and then handed to EditUserInfoDao. The DAO's reply
 * arrives in onRequestSuccess, which reads its status and either saves the submitted value and
 * closes, or shows the server's message. The submitted text is kept in a field between those two
 * calls.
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
 * 修改身份证号。服务器接受后才写入偏好 "sfzjh"。
 */
public class EditUserSfzhActivity extends MyBaseActivity implements TextWatcher {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.text_length)
    TextView sfzhLength;
    @Bind(R.id.toolbar_rightbtn)
    ImageView btnOK;
    @Bind(R.id.edit_user_moile)
    EditText etSfzh;
    @Bind(R.id.btn_delete_input)
    ImageView deleteInput;

    private EditUserInfoDao editUserInfoDao;
    /**
     * Set on every confirm click. onRequestSuccess saves this value rather than rereading the
     * field, so edits made while the request is pending are not what gets stored.
     */
    private String content;

    /**
     * 15位数字，或17位数字加一位数字或X
     */
    private String reg = "^(\\d{15}|\\d{17}[\\dXx])$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stu_edit_user_info_activity);
        ButterKnife.bind(this);
        editUserInfoDao = new EditUserInfoDao(this);
        toolbarTitle.setText("身份证号");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        // The listener is attached before setText, so loading the stored value fires onTextChanged
        // and the counter and clear button start in the right state.
        etSfzh.addTextChangedListener(this);
        etSfzh.setHint("请输入身份证号");
        etSfzh.setText(Arad.preferences.getString("sfzjh"));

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
                etSfzh.setText("");
                break;
            case R.id.toolbar_rightbtn:
                // Whitespace-only input trims to an empty string, so it gets the empty-input
                // prompt rather than the format error.
                content = etSfzh.getText().toString().trim();
                if (content.equals("")) {
                    this.showCustomDialog(R.string.note, "请输入身份证号");
                } else if (!content.matches(reg)) {
                    this.showCustomDialog(R.string.note, "身份证号格式不正确");
                } else {
                    // Only the request is sent here; the outcome comes back later through
                    // onRequestSuccess.
                    editUserInfoDao.editSfzh(content);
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
            // Back closes the screen at once and stores nothing.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // 请求码5：修改身份证号，"0" 为成功
        if (requestCode == 5) {
            // On any status other than "0", the preference keeps its old value and the screen
            // stays open with the server's info text.
            if (editUserInfoDao.getStatus().equals("0")) {
                Arad.preferences.putString("sfzjh", content);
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
        // Reads the field rather than s. The counter shows the raw, untrimmed length over 18, so
        // 15 characters gives "15/18", and the clear button hides at zero length.
        String text = etSfzh.getText().toString();
        sfzhLength.setText(text.length() + "/18");
        deleteInput.setVisibility(text.length() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
