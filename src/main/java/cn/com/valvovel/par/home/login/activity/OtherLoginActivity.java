/*
 * Logs a user in from a phone number plus the etPwd text, which an incoming SMS can fill. A tap on
 * tvYzm calls dao.getYzm, and a successful code 3 reply sets isSend and starts a 60-step countdown
 * that keeps tvYzm disabled. A tap on tvLogin, which acts only once isSend is true, calls
 * checkYzm. A successful code 4 reply then calls dao.login, and a successful code 2 reply caches
 * the profile, logs into the community SDK and opens NewParentHomeActivity. InputWatcher keeps
 * both buttons in step with the fields, and cancleTimer runs on each exit path.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import cn.com.valvovel.par.home.login.dao.RegisterDao;
import cn.com.valvovel.par.home.login.receiver.SmsReceiver;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.MessageUtils;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机登陆
 */
public class OtherLoginActivity extends MyBaseActivity {
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_yzm)
    TextView tvYzm;

    private RegisterDao dao;
    /**
     * Seconds left in the countdown, set to 60 by initYzm and decremented by MyTask on the timer
     * thread.
     */
    private int time;
    private Timer timer;
    private MyTask task;
    /**
     * Set by a successful code 3 reply; until then a click on tv_login with both fields filled
     * does nothing.
     */
    private boolean isSend = false;
    private SmsReceiver smsReceiver;
    /**
     * True while a countdown runs; afterTextChanged checks it so typing cannot re-enable tvYzm
     * mid-countdown.
     */
    private boolean isRun = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login);
        ButterKnife.bind(this);
        dao = new RegisterDao(this);
        // initView runs after ButterKnife.bind because the bound click listeners make the buttons
        // clickable, and initView turns that off.
        initView();
        initReceiver();
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Highest priority, so this receiver is among the first for ordered SMS broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SmsReceiver();
        // The listener is attached before registering, so no broadcast reaches the receiver
        // without it; onDestroy unregisters the receiver.
        setListener();
        registerReceiver(smsReceiver, filter);
    }

    private void setListener() {
        smsReceiver.setListener(new SmsReceiver.SmsListener() {
            @Override
            public void onreceived(String msg) {
                // The text passed by SmsReceiver replaces the contents of etPwd, which also fires
                // InputWatcher.
                etPwd.setText(msg);
            }
        });
    }

    private void initView() {
        toolbarLeft.setVisibility(View.VISIBLE);
        toolbarTitle.setText("短信验证码登录");
        etAccount.addTextChangedListener(new InputWatcher());// 文本改变监听
        etPwd.addTextChangedListener(new InputWatcher());// 文本改变监听
        tvLogin.setClickable(false);
        tvYzm.setClickable(false);
    }

    @OnClick({R.id.tv_login, R.id.tv_yzm, R.id.toolbar_leftbtn, R.id.tv_mfrx})
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // An empty phone field or etPwd shows a toast. With both filled, nothing happens
                // until isSend is true. After that the progress indicator stays up until case 2, a
                // case 4 failure or onRequestFaild hides it.
                if (TextUtils.isEmpty(etAccount.getText()))
                    MessageUtils.showLongToast(this, "手机号不能为空！");
                else if (TextUtils.isEmpty(etPwd.getText()))
                    MessageUtils.showLongToast(this, "密码不能为空！");
                else if (isSend) {
                    showProgress(true);
                    dao.checkYzm(etAccount.getText().toString(), etPwd.getText().toString());
                }
                break;
            case R.id.tv_yzm:
                // Sends the account text as typed; the 11-character rule in afterTextChanged
                // decides whether this button can be clicked at all.
                dao.getYzm(etAccount.getText().toString());
                break;
            case R.id.toolbar_leftbtn:
                // Stops the countdown before leaving so the timer thread stops posting to tvYzm.
                cancleTimer();
                OtherLoginActivity.this.finish();
                break;
        }
    }

    /**
     * 文本改变监听
     */
    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Both fields use this watcher class, so each edit rechecks both: tvLogin gets the
         * clickable background only when neither field is empty.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isClickable;
            if (etAccount.getText().toString().length() == 0 || etPwd.getText().toString().length() == 0)
                isClickable = false;
            else isClickable = true;
            if (isClickable) {
                tvLogin.setClickable(true);
                tvLogin.setBackgroundResource(R.drawable.selector_button1);
            } else {
                tvLogin.setClickable(false);
                tvLogin.setBackgroundResource(R.drawable.shape_button_bg_normal);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // tvYzm is enabled only at exactly 11 characters and only while no countdown runs. For
            // example, 10 or 12 characters disable it, and 11 during a countdown leaves it as
            // MyTask set it.
            if (etAccount.getText().toString().length() == 11) {
                if (!isRun) {
                    tvYzm.setClickable(true);
                    tvYzm.setBackgroundResource(R.drawable.shape_button_bg_click);
                }
            } else {
                tvYzm.setClickable(false);
                tvYzm.setBackgroundResource(R.drawable.shape_button_bg_normal);
            }
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        switch (requestCode) {
            // On dao.ret 0 the profile from dao.getUsers() is cached with isExit "0" and the timer
            // is stopped before leaving. Otherwise the message from getUsers().getMsg() is shown
            // and the user stays on this screen.
            case 2:
                showProgress(false);
                dao.getUsers();
                if (dao.ret == 0) {
                    App.isLogin = true;
                    Arad.preferences.putString("account", etAccount.getText().toString());
                    if (Arad.preferences.getString("psw").equals("") && etAccount.getText().length() == 11) {
                        Arad.preferences.putString("psw", etAccount.getText().toString().substring(5));
                    }
                    Arad.preferences.putString("uid", dao.getUsers().getUid());
                    Arad.preferences.putString("username", dao.getUsers().getUsername());// 一般是手机号码
                    Arad.preferences.putString("realname", dao.getUsers().getRealname());// 昵称
                    Arad.preferences.putString("telephone", dao.getUsers().getTelephone());
                    Arad.preferences.putString("token", dao.getUsers().getAccess_token());
                    Arad.preferences.putString("refresh_token", dao.getUsers().getRefresh_token());
                    Arad.preferences.putString("sex", String.valueOf(dao.getUsers().getSex()));
                    Arad.preferences.putString("isExit", "0");
                    Arad.preferences.flush();
                    //获取头像
                    dao.getHeadUrl(dao.getUsers().getUid());
                    //登录微社区
                    CommunitySDK sdk = CommunityFactory.getCommSDK(this);
                    final CommUser user = new CommUser();
                    user.name = dao.getUsers().getUsername();
                    user.id = dao.getUsers().getUid();// 输入字符串类型的UID，其他网站uid，手机号等
                    user.source = Source.SELF_ACCOUNT;// 使用第三方uid的形式，该参数设置为Source.Self_ACCOUNT
                    // The community login result is ignored; NewParentHomeActivity opens without
                    // waiting for it.
                    sdk.loginToUmengServer(this, user,
                            new LoginListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onComplete(int stCode,
                                                       CommUser userInfo) {
                                }
                            });
                    IntentUtil
                            .start_activity(this, NewParentHomeActivity.class);
                    cancleTimer();
                    defaultFinish();
                } else {
                    MessageUtils.showLongToast(this, dao.getUsers().getMsg());
                }
                break;
            case 3:
                // On success the countdown starts; on failure isSend is cleared so tv_login stays
                // inert until a later request succeeds.
                if (dao.ret == 0) {
                    isSend = true;
                    initYzm();
                } else {
                    isSend = false;
                    Toast.makeText(this, "提示：" + dao.msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (dao.ret == 0) {/* 手机和验证码都验证通过，根据手机和验证码登录 */
                    // Sends the account with a null second argument and the etPwd text as the
                    // third; the progress indicator stays up until the code 2 reply.
                    dao.login(etAccount.getText().toString(), null, etPwd.getText().toString());
                } else {
                    showProgress(false);
                    Toast.makeText(this, "提示：" + dao.msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // Any failed request, including the one from tvYzm, hides progress and reports a login
        // failure.
        showProgress(false);
        MessageUtils.showLongToast(this, "登录失败！");
    }

    /**
     * 获得验证码，启动timer开始计时
     */
    private void initYzm() {
        // Any previous timer and task are cancelled first, so only one countdown ticks at a time.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        if (task != null)
            task.cancel();
        task = new MyTask();
        // The first tick comes after 10 ms, then one per second on the Timer's own thread.
        timer.schedule(task, 10, 1000);
        time = 60;
        isRun = true;
    }

    /**
     * Runs on the Timer thread, so every view change is posted to tvYzm to run on the UI thread.
     * While time is above 0 it shows the seconds and keeps tvYzm disabled. At 0 it restores the
     * button, cancels itself and the timer, and clears isRun. Starting from 60, the reset comes
     * about 60 seconds after the first tick.
     */
    private class MyTask extends TimerTask {

        @Override
        public void run() {
            if (time > 0) {
                tvYzm.post(new Runnable() {
                    @Override
                    public void run() {
                        tvYzm.setText(time + "s");
                        if (tvYzm.isClickable()) {
                            tvYzm.setClickable(false);
                            tvYzm.setBackgroundResource(R.drawable.shape_button_bg_normal);
                        }
                    }
                });
            } else {
                tvYzm.post(new Runnable() {
                    @Override
                    public void run() {
                        tvYzm.setClickable(true);
                        tvYzm.setBackgroundResource(R.drawable.shape_button_bg_click);
                        tvYzm.setText("获取验证码");
                    }
                });
                cancel();
                cancleTimer();
                isRun = false;
            }
            time--;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops the countdown before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancleTimer();
            OtherLoginActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks each field for null before clearing it, so the repeated calls from back, the toolbar,
     * login success and onDestroy do no harm.
     */
    private void cancleTimer() {
        isRun = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initReceiver; the timer is stopped too, so no runnable is
        // posted after destruction.
        unregisterReceiver(smsReceiver);
        cancleTimer();
    }
}
