/*
 * Lets the user set a new password after a security-question check, using the account, uid,
 * avatar, question id and answer passed in as intent extras. The check-mark toolbar button
 * validates the two entries and sends them with QueInfoDao.ResetNewPsw. A success reply with
 * request code 3 and status "1" saves the new credentials to preferences and opens LoginActivity
 * with them. A shared TextWatcher and focus listener show each field's delete icon only while that
 * field has focus and text.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.home.login.forgetpsw.dao.QueInfoDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;
import com.talroro.arad.http.INetResult;

import org.apache.http.message.BasicNameValuePair;

public class ResetPswActivity extends MyBaseActivity implements TextWatcher, View.OnFocusChangeListener, INetResult {

    @Bind(R.id.the_new_psw1)EditText psw1;
    /**
     * Kept as fields because psw2_text is read again in onRequestSuccess to save the new password
     * and pass it to LoginActivity.
     */
    private String psw1_text;
    @Bind(R.id.btn_delete_input_psw1)ImageView delete_img1;
    @Bind(R.id.the_new_psw2)EditText psw2;
    private String psw2_text;
    @Bind(R.id.btn_delete_input_psw2)ImageView delete_img2;
    @Bind(R.id.toolbar_leftbtn) ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.toolbar_rightbtn) ImageView ok;

    private String yhzh;
    private String uid;
    private String face;
    private String wtbh;
    private String da;
    private QueInfoDao dao;

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
        ButterKnife.bind(this);

        toolbarTitle.setText("重置密码");
        toolbarLeftBtn.setVisibility(View.VISIBLE);

        ok.setVisibility(View.VISIBLE);
        ok.setImageResource(R.drawable.duihao);

        psw1.addTextChangedListener(ResetPswActivity.this);
        psw2.addTextChangedListener(ResetPswActivity.this);
        psw1.setOnFocusChangeListener(this);
        psw2.setOnFocusChangeListener(this);

        dao = new QueInfoDao(this);

        Intent intent = getIntent();
        // Any absent extra is null. yhzh, wtbh and da go to ResetNewPsw, while uid and face only
        // go into preferences after success.
        yhzh = intent.getStringExtra("yhzh");
        uid = intent.getStringExtra("uid");
        face = intent.getStringExtra("face");
        wtbh = intent.getStringExtra("wtbh");
        da = intent.getStringExtra("da");

    }

    @OnClick({R.id.toolbar_rightbtn,R.id.btn_delete_input_1,R.id.btn_delete_input_2})
    public void onClick(View view){
        switch (view.getId())
        {
            case R.id.btn_delete_input_1:

                psw1.setText("");
                break;

            case R.id.toolbar_rightbtn:

                // Both entries are trimmed, so surrounding spaces neither count toward length nor
                // reach the server.
                psw1_text = psw1.getText().toString().trim();
                psw2_text = psw2.getText().toString().trim();

                if (psw1_text.equals("")){
                    Toast.makeText(ResetPswActivity.this,"请输入密码",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (psw2_text.equals("")){
                    Toast.makeText(ResetPswActivity.this,"请再次输入密码",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only psw1 is length-checked; the equality check below makes psw2 the same.
                // Example: "abc12" has 5 characters and is rejected, while "abcdef" with 6 passes
                // on to the match check.
                if (psw1_text.length()<6 || psw1_text.length()>30){
                    Toast.makeText(ResetPswActivity.this,"新密码长度为6到30位",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!psw1_text.equals(psw2_text)){
                    Toast.makeText(ResetPswActivity.this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
                    return;
                }

                // psw2_text is sent; after the check above it equals psw1_text.
                dao.ResetNewPsw(yhzh,wtbh,da,psw2_text);

                break;

            case R.id.btn_delete_input_2:

                psw2.setText("");
                break;
        }
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close(){
        finish();
    }


    @Override
    public void onRequestSuccess(int requestCode) {
        // The base handler runs first for every reply. Only request code 3 with zt "1" stores data
        // and navigates, so any other code or status leaves the screen open with no message from
        // here.
        super.onRequestSuccess(requestCode);
        if (requestCode== 3){
            if (dao.getZt().equals("1")){
                Toast.makeText(ResetPswActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                Arad.preferences.putString("uid", uid);
                Arad.preferences.putString("account", yhzh);
                Arad.preferences.putString("psw", psw2_text);
                Arad.preferences.putBoolean("isBind", false);
                Arad.preferences.putString("headimage", face);
                // All six writes are followed by one flush before LoginActivity is started.
                Arad.preferences.flush();
                IntentUtil.start_activity(ResetPswActivity.this, LoginActivity.class,
                        new BasicNameValuePair("account",yhzh),
                        new BasicNameValuePair("password", psw2_text));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The same watcher serves both fields and ignores which text changed. It rechecks both,
        // showing an icon only for the focused field when it holds text and hiding the other.
        if (psw1.hasFocus()){
            if (psw1.getText().toString().length()!=0){
                delete_img1.setVisibility(View.VISIBLE);
            } else {
                delete_img1.setVisibility(View.GONE);
            }
        } else {
            delete_img1.setVisibility(View.GONE);
        }

        if (psw2.hasFocus()){
            if (psw2.getText().toString().length()!=0){
                delete_img2.setVisibility(View.VISIBLE);
            } else {
                delete_img2.setVisibility(View.GONE);
            }
        } else {
            delete_img2.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus on either field hides both icons; gaining focus shows only that field's
        // icon, and only if it already has text.
        if (hasFocus){
            if (v==psw1){
                if (psw1.getText().toString().length()!=0){
                    delete_img1.setVisibility(View.VISIBLE);
                } else {
                    delete_img1.setVisibility(View.GONE);
                }
            }

            if (v==psw2){
                if (psw2.getText().toString().length()!=0){
                    delete_img2.setVisibility(View.VISIBLE);
                } else {
                    delete_img2.setVisibility(View.GONE);
                }
            }
        } else {
            delete_img1.setVisibility(View.GONE);
            delete_img2.setVisibility(View.GONE);
        }
    }
}
