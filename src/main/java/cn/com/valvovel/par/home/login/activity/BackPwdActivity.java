/*
 * Lets a user set a new password for the phone number and code passed in as extras, typing the
 * password twice. sure() checks the two entries and sends them through ForgetPwdDao.changePwd.
 * onRequestSuccess then reads the DAO's ret for request code 3. It either returns to LoginActivity
 * with the new credentials or shows the DAO's message.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.dao.ForgetPwdDao;

import com.talroro.arad.utils.MessageUtils;

/**
 * 找回密码页面
 */
public class BackPwdActivity extends MyBaseActivity {
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.new_password)
    EditText newPassword;
    @Bind(R.id.new_password_again)
    EditText newPasswordAgain;
    @Bind(R.id.button_sure)
    TextView buttonSure;
    ForgetPwdDao forgetPwdDao;
    private String phoneNumber;
    private String code;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_back);
        // bind must come before any use of the fields. It also sets click listeners, and
        // View.setOnClickListener makes a view clickable, which is why setClickable(false) follows
        // it.
        ButterKnife.bind(this);
        forgetPwdDao=new ForgetPwdDao(this);
        newPassword.addTextChangedListener(new InputWatcher());
        newPasswordAgain.addTextChangedListener(new InputWatcher());
        // Starts unclickable until both fields hold text, as handled in InputWatcher.
        buttonSure.setClickable(false);
        // Both extras are passed unchanged to changePwd and are null if the starting intent
        // omitted them.
        phoneNumber =getIntent().getStringExtra("phoneNumber");
        code =getIntent().getStringExtra("code");
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        finish();
    }
    @OnClick(R.id.button_sure)
    void sure(){
        // These are kept in fields because onRequestSuccess later reads passWordAgain to hand the
        // new password to LoginActivity.
        passWord = newPassword.getText().toString();
        passWordAgain = newPasswordAgain.getText().toString();
        // The match is tested before the length, so "abc" and "abd" report a mismatch, while "abc"
        // entered twice reports the 6~30 rule.
        if(!passWord.equals(passWordAgain)){
            MessageUtils.showLongToast(this, "两次密码输入不一致");
        }else if(passWord.length()<6||passWord.length()>30){
            MessageUtils.showLongToast(this,"请输入6~30位新密码");
        }else {
            forgetPwdDao.changePwd(passWordAgain,phoneNumber,code);
        }
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 3 is handled: ret 0 means success, and anything else shows the DAO's
        // msg.
        if (requestCode==3){//修改密码
            if (forgetPwdDao.ret==0){
                Intent intent = new Intent(this,LoginActivity.class);
                intent.putExtra("phonenumber", phoneNumber);
                // Phone and new password go to LoginActivity as the extras "phonenumber" and
                // "password": the login screen below is brought back (onNewIntent) and this one closes.
                intent.putExtra("password", passWordAgain);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
            }else {
                MessageUtils.showShortToast(this,forgetPwdDao.msg);
            }

        }
    }

    /**
     * Each field gets its own instance of this one watcher class, and whichever field changes, the
     * watcher reads both fields afresh.
     */
    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //两次密码均已输入时按钮才可点击
            String password = newPassword.getText().toString();
            if (password.length() != 0) {
                String passwordAgain = newPasswordAgain.getText().toString();
                // With both fields non-empty, the button becomes clickable with the active
                // background; emptying the second field reverts it.
                if (passwordAgain.length() != 0) {
                    buttonSure.setClickable(true);
                    buttonSure.setBackgroundResource(R.drawable.selector_button1);
                } else {
                    buttonSure.setClickable(false);
                    buttonSure.setBackgroundResource(R.drawable.shape_button_bg_normal);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    /**
     * These are written by sure() and read in onRequestSuccess.
     */
    private String passWord,passWordAgain;

}
