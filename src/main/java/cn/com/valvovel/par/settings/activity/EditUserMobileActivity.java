/*
 * Lets the user edit a stored mobile number. onCreate preloads the EditText from the preference
 * key "telephone", attaches this activity as its TextWatcher and shows the confirm button.
 * onTextChanged keeps an N/11 counter and the clear button's visibility in step with the text. The
 * confirm button goes through onClick, which trims the input into the content field, checks it and
 * calls editUserInfoDao.editMobile. onRequestSuccess with code 3 then saves content back to
 * "telephone" when the dao's status is "0".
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.settings.dao.EditUserInfoDao;

import com.talroro.arad.Arad;

public class EditUserMobileActivity extends MyBaseActivity implements TextWatcher {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.text_length)
    TextView mobileLength;
    @Bind(R.id.toolbar_rightbtn)
    ImageView btnOK;
    @Bind(R.id.edit_user_moile)
    EditText etMobile;
    @Bind(R.id.btn_delete_input)
    ImageView deleteInput;

    /**
     * Created in onCreate; onClick sends through it and onRequestSuccess reads its status and
     * info.
     */
    private EditUserInfoDao editUserInfoDao;
    /**
     * Set only by the confirm branch of onClick and saved on success, so it must be filled before
     * the reply for code 3 is handled.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stu_edit_user_mobile_activity);
        ButterKnife.bind(this);
        editUserInfoDao = new EditUserInfoDao(this);
        toolbarTitle.setText("手机号码");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        // A stored literal "null", in any letter case, is treated like no value, so the field
        // starts empty instead of showing that word.
        if (Arad.preferences.getString("telephone") != null && !Arad.preferences.getString("telephone").equalsIgnoreCase("null")) {
            // The watcher is attached only afterwards, so this preset leaves the counter unset
            // until the next edit.
            etMobile.setText(Arad.preferences.getString("telephone"));
        }
        etMobile.addTextChangedListener(this);

        // Touch and focus only show the clear button; hiding is done by onTextChanged and the
        // clear branch of onClick.
        etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (etMobile.getText().toString().length() != 0) {
                    deleteInput.setVisibility(View.VISIBLE);
                }
            }
        });
        etMobile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (etMobile.getText().toString().length() != 0) {
                    deleteInput.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the touch to the EditText, so the cursor and keyboard
                // still respond.
                return false;
            }
        });

        btnOK.setVisibility(View.VISIBLE);
        btnOK.setImageResource(R.drawable.duihao);

    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft() {
        this.finish();
    }

    @OnClick({R.id.toolbar_rightbtn, R.id.btn_delete_input})
    public void onClick(View v) {
        // Both bound buttons arrive here, and the view id decides which branch runs.
        switch (v.getId()) {
            case R.id.btn_delete_input:  //删除按钮
                etMobile.setText("");
                // GONE, unlike INVISIBLE, also frees the button's space in the layout.
                deleteInput.setVisibility(View.GONE);
                break;
            case R.id.toolbar_rightbtn:
                content = etMobile.getText().toString().trim();
                if (content == null || content.equals("")) {
                    this.showCustomDialog(R.string.note, R.string.inputMobile);
                    break;
                } else if (content.length() != 11) {
                    this.showCustomDialog(R.string.note, R.string.mobileLengthError);
                    break;
                } else {
                    editUserInfoDao.editMobile(content);
                    break;
                }

        }
    }

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes at once and returns true, so super.onKeyDown is skipped for this key.
        if( keyCode == KeyEvent.KEYCODE_BACK ) {//监控/拦截/屏蔽返回键
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 3 is the only one handled. On status "0" the number is saved and flushed, result
        // code 10 is set and the screen closes; otherwise the dao's info is shown in a dialog and
        // the user stays here.
        if (requestCode == 3) {
            if (editUserInfoDao.getStatus().equals("0")) {
                Arad.preferences.putString("telephone", content);
                Arad.preferences.flush();
                setResult(10);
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
        // This local content shadows the field, so typing does not change the value saved after a
        // request.
        String content = etMobile.getText().toString();
        // Example: 7 characters typed shows "7/11".
        mobileLength.setText(content.length() + "/11");
        if (content.length() != 0) {
            deleteInput.setVisibility(View.VISIBLE);
        } else {
            deleteInput.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
