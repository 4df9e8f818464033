/*
 * Shows a password-protection setup screen using the account, password and role from the launching
 * intent. It logs in in the background with the MD5 of the password, and on success stores the
 * returned session and user fields in preferences. The role decides whether the mail option is
 * offered alongside the security-question option. Skip, mail and question each open another screen
 * carrying the account and password, while the back key and the toolbar button just finish.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.dao.LoginDao;
import cn.com.valvovel.par.home.login.forgetpsw.InputMailActivity;
import cn.com.valvovel.par.home.login.forgetpsw.SetQueActivity;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.MD5;

import com.talroro.arad.Arad;

import org.apache.http.message.BasicNameValuePair;

public class ProtectRegisterActivity extends MyBaseActivity {
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView right_btn;
    @Bind(R.id.tscz)
    TextView stauts_info;
    /**
     * Filled from intent extras in onCreate and passed unchanged to the screens opened from
     * onClick.
     */
    private String account;
    private String password;
    private String userRole;
    private App app;

    @Bind(R.id.mail_btn)
    Button mail_btn;
    @Bind(R.id.que_btn)
    Button que_btn;


    private LoginDao loginDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protect_register);
        ButterKnife.bind(this);
        app = (App) getApplication();
        toolbarTitle.setText("密码保护");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        // These lookups point the fields at the same-id views that ButterKnife.bind has just
        // assigned.
        right_btn = (TextView) findViewById(R.id.toolbar_right_text);
        right_btn.setBackgroundResource(R.drawable.title_button_bg);
        stauts_info = (TextView) findViewById(R.id.tscz);
        mail_btn = (Button) findViewById(R.id.mail_btn);
        que_btn = (Button) findViewById(R.id.que_btn);
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setText("跳过");
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        password = intent.getStringExtra("password");
        userRole = intent.getStringExtra("userRole");
        loginDao = new LoginDao(this);
        // Starts the login request. onRequestSuccess reacts only to tag 1, where it reads this
        // DAO's status and user info; only that callback makes the two buttons clickable.
        loginDao.loginDefaut(account, MD5.encode(password));
    }

    @Override
    public void onRequestSuccess(int tag) {
        super.onRequestSuccess(tag);
        if (tag == 1) {
            // Any status other than 1 counts as failure. The buttons are still enabled so the user
            // can continue, and a long toast asks them to set up protection after logging in.
            if (loginDao.getStatus() != 1) {
                mail_btn.setClickable(true);
                que_btn.setClickable(true);
                Toast.makeText(this, "获取用户信息失败，请登录后进行密保设置", Toast.LENGTH_LONG).show();
            } else {
                dealLoginResult();
            }
        }
    }

    /**
     * Persists the plain and MD5 password, the tokens and ids from loginDao.userInfo, isExit as
     * "0", and profile fields reset to empty strings. flush writes them before the buttons are
     * enabled.
     */
    private void dealLoginResult() {
        Arad.preferences.putString("psw", password);
        Arad.preferences.putString("pswMD5", MD5.encode(password));
        Arad.preferences.putString("account", loginDao.userInfo.getUsername());
        Arad.preferences.putString("schoolId", loginDao.userInfo.getSchoolid());
        Arad.preferences.putString("uid", loginDao.userInfo.getUid());
        Arad.preferences.putString("oauth_token", loginDao.userInfo.getOauth_token());
        Arad.preferences.putString("oauth_token_secret", loginDao.userInfo.getOauth_token_secret());
        Arad.preferences.putString("classid", loginDao.userInfo.getClassid());
        Arad.preferences.putString("node_id", loginDao.userInfo.getNode_id());
        Arad.preferences.putString("server", loginDao.userInfo.getHost());
        Arad.preferences.putString("cloud_uid", loginDao.userInfo.getCloud_uid());
        Arad.preferences.putString("isExit", "0");
        Arad.preferences.putString("identitytype", loginDao.userInfo.getIdentitytype());
        Arad.preferences.putString("realname", "");
        Arad.preferences.putString("mobile", "");
        Arad.preferences.putString("sfzjh", "");
        Arad.preferences.putString("jtgxm", "");
        Arad.preferences.putString("sex", "");
        Arad.preferences.putString("jtzz", "");
        Arad.preferences.putString("headimage", "");
        Arad.preferences.putString("jtgxm", "");
        Arad.preferences.putString("image_base_url", "");
        Arad.preferences.putString("image_base_type", "");
        Arad.preferences.flush();
        mail_btn.setClickable(true);
        que_btn.setClickable(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; if any extra is missing it returns early and keeps the layout's
        // default text and visibility.
        if (account == null || password == null || userRole == null) {
            return;
        }
        // Role "3" hides the mail button and offers only the security question. Any other role
        // shows the question button, and its text says both mail and question can recover the
        // password.
        if (userRole.equals("3")) {
            mail_btn.setVisibility(View.GONE);
            stauts_info.setText("请设置密保问题，忘记密码时，您可以通过密保问题找回。");
        } else {
            que_btn.setVisibility(View.VISIBLE);
            stauts_info.setText("请设置密保邮箱或密保问题，忘记密码时，您可以通过密保邮箱或者密保问题找回。");
        }

    }

    @OnClick({R.id.toolbar_right_text, R.id.mail_btn, R.id.que_btn})
    public void onClick(View v) {
        // Each target screen receives the same account and password extras; skip leads back to
        // LoginActivity rather than to a setup screen.
        switch (v.getId()) {
            case R.id.toolbar_right_text:
                IntentUtil.start_activity(this, LoginActivity.class, new BasicNameValuePair("account", account), new BasicNameValuePair("password", password));
                break;
            case R.id.mail_btn:
                IntentUtil.start_activity(this, InputMailActivity.class, new BasicNameValuePair("account", account), new BasicNameValuePair("password", password));
                break;
            case R.id.que_btn:
                IntentUtil.start_activity(this, SetQueActivity.class, new BasicNameValuePair("account", account), new BasicNameValuePair("password", password));
                break;
        }
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through close and consumed; other keys return false without reaching the
        // superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return false;
    }

}
