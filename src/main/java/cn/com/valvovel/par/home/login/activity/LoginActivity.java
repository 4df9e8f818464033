/*
 * Password login screen that also offers the register, forgot-password and other-login screens,
 * third-party OAuth and a support dial-out. onCreate binds views, then prefills the fields from
 * saved preferences and from intent extras, and a text watcher keeps the login button clickable
 * only while both fields have text. login() validates input and sends the request through
 * RegisterDao, whose outcome arrives in onRequestSuccess or onRequestFaild. On success the account
 * and session values are saved to Arad.preferences, the user is logged in to the Umeng community
 * SDK and the home screen opens. The close button instead blanks the same saved values and goes
 * home.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.NewParentHomeActivity;
import cn.com.valvovel.par.home.login.bean.Users;
import cn.com.valvovel.par.home.login.dao.RegisterDao;
import cn.com.valvovel.par.home.login.forgetpsw.AddUsernameActivity;
import cn.com.valvovel.par.utils.CheckNetState;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.MyDialog;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.MessageUtils;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.community.share.UMShareServiceFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import org.apache.http.message.BasicNameValuePair;

/**
 * 登录界面
 */
public class LoginActivity extends MyBaseActivity implements View.OnFocusChangeListener {
    /**
     * Bound fields are package-visible because the generated LoginActivity$$ViewBinder in this
     * package assigns them directly.
     */
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    /**
     * Sends the login and head-image requests; results come back through onRequestSuccess, and
     * getUsers returns the parsed login reply.
     */
    private RegisterDao dao;
    private Users users;
    /**
     * account and psw start as the saved values and are replaced with trimmed input in login();
     * onRequestSuccess relies on login() having set them before it stores them.
     */
    private String account;
    private String psw;
    private boolean back = false;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeft;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    /**
     * Static, so one instance is shared by every LoginActivity; onCreate creates a listener with
     * empty callbacks only while this is null, so a listener assigned elsewhere first is kept and
     * passed to loginToUmengServer.
     */
    public static LoginListener listener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Binding attaches click listeners, which makes those views clickable; initView runs
        // afterwards, so its setClickable(false) on tvLogin is not undone.
        ButterKnife.bind(this);
        dao = new RegisterDao(this);
        back = getIntent().hasExtra("back") ? getIntent().getBooleanExtra("back", false) : false;
        if (listener == null) listener = new LoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int code, CommUser user) {
            }
        };
        // initView must come before the prefill below: it registers the watchers, so the setText
        // calls that follow enable the login button when both fields get text.
        initView();
        account = Arad.preferences.getString("account");
        psw = Arad.preferences.getString("psw");
        // Saved values are written only when they are non-empty and differ from what the field
        // already shows.
        if (!account.equals("") && !account.equals(etAccount.getText().toString())) {
            etAccount.setText(account);
        }
        if (!psw.equals("") &&
            !psw.equals(etPwd.getText().toString())) {
            etPwd.setText(psw);
        }
        // 注册、找回密码等页面带来的帐号和密码
        String extraAccount = getIntent().hasExtra("phonenumber") ? getIntent().getStringExtra("phonenumber") : getIntent().getStringExtra("account");
        if (extraAccount != null) {
            etAccount.setText(extraAccount);
            etPwd.setText(getIntent().getStringExtra("password"));
        }
    }
    
    private void initView() {
        toolbarTitle.setText("登录");
        toolbarLeft.setImageResource(R.drawable.toolbar_close);
        toolbarLeft.setVisibility(View.VISIBLE);
        toolbarRightText.setText("注册");
        toolbarRightText.setVisibility(View.VISIBLE);
        etAccount.setOnFocusChangeListener(this);
        etAccount.addTextChangedListener(new InputWatcher());
        etPwd.setOnFocusChangeListener(this);
        etPwd.addTextChangedListener(new InputWatcher());
        // Starts unclickable; InputWatcher makes it clickable once both fields contain text.
        tvLogin.setClickable(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent; both fields are then overwritten,
        // and a missing extra leaves the field empty.
        setIntent(intent);
        etAccount.setText(intent.getStringExtra("phonenumber"));
        etPwd.setText(intent.getStringExtra("password"));
    }

    @OnClick({R.id.toolbar_leftbtn, R.id.toolbar_right_text, R.id.tv_login, R.id.cb_switch, R.id.tv_forget_pwd, R.id.tv_login_by_msg, R.id.ll_login_wechat, R.id.ll_login_qq, R.id.ll_login_weibo, R.id.llkf})
    void myClick(View view) {
        // Every bound click arrives here and is dispatched by view id.
        switch (view.getId()) {
            case R.id.cb_switch:
                if (((CheckBox) view).isChecked()) {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // The caret is put back at the end after the input type changes, so switching
                    // visibility keeps typing at the end of the password.
                    etPwd.setSelection(etPwd.getText().toString().length());
                } else {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    etPwd.setSelection(etPwd.getText().toString().length());
                }
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget_pwd:
                IntentUtil.start_activity(this, AddUsernameActivity.class);
                break;
            case R.id.tv_login_by_msg:
                IntentUtil.start_activity(this, OtherLoginActivity.class);
                break;
            case R.id.ll_login_wechat:
                // Each platform button passes its platform and the short type name that is later
                // sent to BindConfirmActivity.
                thirdLogin(SHARE_MEDIA.WEIXIN, "wechat");
                break;
            case R.id.ll_login_qq:
                thirdLogin(SHARE_MEDIA.QQ, "qq");
                break;
            case R.id.ll_login_weibo:
                thirdLogin(SHARE_MEDIA.SINA, "weibo");
                break;
            case R.id.llkf:
                final MyDialog dialog = new MyDialog(this);
                dialog.setOnclickListener(new MyDialog.OnClick() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.kfdh:
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DIAL);
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                intent.setData(Uri.parse("tel:" + "4001234567"));
                                startActivity(intent);
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.toolbar_leftbtn:
                // Same reset as the guide's start button: the child keys are built from the
                // current uid before uid itself is blanked.
                Arad.preferences.putString("child_uid" + Arad.preferences.getString("uid"), "");
                Arad.preferences.putString("child_name", "");
                Arad.preferences.putString("child_class_id" + Arad.preferences.getString("uid"), "");
                Arad.preferences.putString("account", "");
                Arad.preferences.putString("psw", "");
                Arad.preferences.putString("uid", "");
                Arad.preferences.putString("username", "");
                Arad.preferences.putString("realname", "");
                Arad.preferences.putString("telephone", "");
                Arad.preferences.putString("token", "");
                Arad.preferences.putString("refresh_token", "");
                Arad.preferences.putString("sex", "");
                Arad.preferences.putString("headurl", "");
                Arad.preferences.flush();
                IntentUtil.start_activity(LoginActivity.this, NewParentHomeActivity.class);
                defaultFinish();
                break;
            case R.id.toolbar_right_text:
                // Request code 1 is what onActivityResult checks for a finished registration.
                IntentUtil.start_activity_for_result(this, RegisterActivity.class, 1);
                break;
        }
    }

    /**
     * 第三方授权，拿到 openid 和 access_token 后到绑定确认页登录（未绑定的帐号从那里去绑定或注册）
     */
    private void thirdLogin(SHARE_MEDIA platform, final String type) {
        UMShareServiceFactory.getSocialService().doOauthVerify(this, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // The platform's uid is required and is forwarded as openid; a null bundle or an
                // empty uid is treated as a failed authorization.
                if (value == null || TextUtils.isEmpty(value.getString("uid"))) {
                    MessageUtils.showShortToast(LoginActivity.this, "授权失败");
                    return;
                }
                IntentUtil.start_activity(LoginActivity.this, BindConfirmActivity.class,
                        new BasicNameValuePair("openid", value.getString("uid")),
                        new BasicNameValuePair("access_token", value.getString("access_token")),
                        new BasicNameValuePair("type", type));
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                MessageUtils.showShortToast(LoginActivity.this, "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    private void login() {
        // isBind is reset to false on every attempt, even when the checks below stop the request.
        Arad.preferences.putBoolean("isBind", false);
        Arad.preferences.flush();
        // Checks run in the order network, account, password, and each shows its own dialog; input
        // is trimmed, so spaces alone count as empty.
        if (!CheckNetState.isConnectingToInternet(this)) {
            showCustomDialog(R.string.note, R.string.noMetwork);
        } else {
            account = etAccount.getText().toString().trim();
            if (account == null || account.equals("")) {
                showCustomDialog(R.string.note, R.string.inputLoginCount);
            } else {
                psw = etPwd.getText().toString().trim();
                if (psw == null || psw.equals("")) {
                    showCustomDialog(R.string.note, R.string.inputPSW);
                } else {
                    // The progress indicator is shown after the request is issued and is hidden
                    // again in both onRequestSuccess and onRequestFaild.
                    dao.login(account, psw, null);
                    showProgress(true);
                }
            }
        }
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Only request code 2 is acted on here; any other successful request only hides the
        // progress indicator.
        if (requestCode == 2) {
            users = dao.getUsers();
            // A ret of 0 means the server accepted the login; any other value shows the server's
            // msg as a toast.
            if (users.getRet() == 0) {
                App.isLogin = true;
                // Compared before account is overwritten below: when a different account logs in,
                // the new uid's child keys and child_name are blanked, e.g. a saved account a
                // followed by a login as b clears child_uid plus b's uid.
                if (!account.equals(Arad.preferences.getString("account"))) {
                    Arad.preferences.putString("child_uid" + users.getUid(), "");
                    Arad.preferences.putString("child_name", "");
                    Arad.preferences.putString("child_class_id" + users.getUid(), "");
                }
                Arad.preferences.putString("account", account);
                Arad.preferences.putString("psw", psw);
                Arad.preferences.putString("uid", dao.getUsers().getUid());
                Arad.preferences.putString("username", dao.getUsers().getUsername());
                Arad.preferences.putString("realname", dao.getUsers().getRealname());
                Arad.preferences.putString("telephone", dao.getUsers().getTelephone());
                Arad.preferences.putString("token", dao.getUsers().getAccess_token());
                Arad.preferences.putString("refresh_token", dao.getUsers().getRefresh_token());
                // sex is stored as text through String.valueOf, so it has to be read back as a
                // string.
                Arad.preferences.putString("sex", String.valueOf(dao.getUsers().getSex()));
                Arad.preferences.flush();
                // Starts a separate request for the head image URL under the new uid.
                dao.getHeadUrl(dao.getUsers().getUid());
                // 单独给umeng登录用的
                CommunitySDK sdk = CommunityFactory.getCommSDK(LoginActivity.this);
                // The community user reuses the app's username and uid and is marked with the
                // SELF_ACCOUNT source.
                CommUser user = new CommUser();
                user.name = dao.getUsers().getUsername();
                user.id = dao.getUsers().getUid();
                user.source = Source.SELF_ACCOUNT;
                sdk.loginToUmengServer(LoginActivity.this, user, listener);
                // 注册和登录时标记没有退出登录
                Arad.preferences.putString("isExit", "0");
                Arad.preferences.flush();
                IntentUtil.start_activity(LoginActivity.this, NewParentHomeActivity.class);
                defaultFinish();
            } else {
                MessageUtils.showLongToast(this, dao.getUsers().getMsg());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 from the register screen carries the new account and pwd; the fields are
        // prefilled only if both are non-empty, but the success toast shows either way.
        if (requestCode == 1) {
            switch (resultCode) {
                case 11:
                    String account = data.getStringExtra("account");
                    String pwd = data.getStringExtra("pwd");
                    Toast.makeText(LoginActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
                        etAccount.setText(account);
                        etPwd.setText(pwd);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // Failures are not told apart by request: each one hides the progress indicator and shows
        // the same login-failed message.
        showProgress(false);
        MessageUtils.showLongToast(this, "登录失败！");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Lengths are checked untrimmed, unlike in login(); e.g. an account of 138 with an
            // empty password keeps the button unclickable with the normal background.
            boolean bothFilled = false;
            if (etAccount.getText().toString().length() != 0 &&
                    etPwd.getText().toString().length() != 0) {
                bothFilled = true;
            }
            if (bothFilled) {
                tvLogin.setClickable(true);
                tvLogin.setBackgroundResource(R.drawable.selector_button1);
            } else {
                tvLogin.setClickable(false);
                tvLogin.setBackgroundResource(R.drawable.shape_button_bg_normal);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls defaultFinish and still passes the key on to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            defaultFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
