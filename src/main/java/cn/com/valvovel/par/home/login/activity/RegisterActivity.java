/*
 * Runs the sign-up screen: the user enters a phone number, password and code, asks for the code to
 * be sent, and submits. Clicks call RegisterDao, whose answers return through onRequestSuccess
 * with a workType: 3 after sending the code, 4 after checking it, 1 after registering and 2 after
 * logging in. Each successful step starts the next request. A Timer counts the resend button down
 * from 60 while isRun is set, an SMS receiver fills etYzm, and InputWatcher toggles both buttons
 * as text changes. A finished login stores the account in Arad.preferences, signs into the Umeng
 * community and opens the home screen.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.Intent;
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
import cn.com.valvovel.par.home.login.bean.RegBean;
import cn.com.valvovel.par.home.login.bean.Users;
import cn.com.valvovel.par.home.login.dao.RegisterDao;
import cn.com.valvovel.par.home.login.receiver.SmsReceiver;
import cn.com.valvovel.par.utils.CheckNetState;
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
 * 快速注册
 */
public class RegisterActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_yzm)
    EditText etYzm;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_yzm)
    TextView tvYzm;

    /**
     * Results of each request (ret, msg, getRegBean, getUsers) are read back from this object in
     * onRequestSuccess.
     */
    private RegisterDao dao;
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left in the resend countdown; set to 60 by initYzm and decremented on the timer
     * thread by MyTimerTask.
     */
    private int time;
    /**
     * Set only when the server accepted a send request; submitting does nothing while it is false.
     */
    private boolean isSend = false;
    /**
     * True while the countdown runs, which keeps afterTextChanged from re-enabling tvYzm
     * mid-count.
     */
    private boolean isRun = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_register);
        // Binding must come before initView: attaching click listeners makes a view clickable, and
        // initView then turns tvRegister and tvYzm off again.
        ButterKnife.bind(this);

        dao = new RegisterDao(this);
        initView();

        initReceiver();

    }

    /**
     * 初始化监听器
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();  //广播过滤器
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);    //设置优先级

        smsReceiver = new SmsReceiver();    //实例化广播
        // Called only after the receiver is created, since setListener dereferences smsReceiver.
        setListener();
        registerReceiver(smsReceiver, intentFilter);
    }

    private SmsReceiver smsReceiver;

    private void setListener() {
        smsReceiver.setListener(new SmsReceiver.SmsListener() {
            @Override
            public void onreceived(String yzm) {
                // Setting the text fires InputWatcher, so the buttons are re-evaluated as if the
                // user had typed the code.
                etYzm.setText(yzm);
            }
        });
    }

    private void initView() {
        toolbarLeft.setVisibility(View.VISIBLE);
        toolbarTitle.setText("注册");
        etAccount.addTextChangedListener(new InputWatcher());
        etYzm.addTextChangedListener(new InputWatcher());
        etPwd.addTextChangedListener(new InputWatcher());
        tvRegister.setClickable(false);
        tvYzm.setClickable(false);
    }

    @OnClick({R.id.tv_yhxy, R.id.tv_yzm, R.id.tv_register})
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // The account text is sent without checks here; the button is only clickable when
                // the account has 11 characters and no countdown is running.
                dao.getYzm(etAccount.getText().toString());
                break;
            case R.id.tv_register:
                if (TextUtils.isEmpty(etAccount.getText())) {
                    MessageUtils.showLongToast(this, "手机号不能为空！");
                } else if (TextUtils.isEmpty(etPwd.getText())) {
                    MessageUtils.showLongToast(this, "密码不能为空！");
                } else if (TextUtils.isEmpty(etYzm.getText())) {
                    MessageUtils.showLongToast(this, "验证码不能为空！");
                } else {
                    // With isSend false the click is silently ignored, so a code must have been
                    // sent successfully first; the chain continues in onRequestSuccess with
                    // workType 4.
                    if (isSend) {
                        showProgress(true);
                        dao.checkYzm(etAccount.getText().toString(), etYzm.getText().toString());
                    }
                }
                break;
        }
    }


    private RegBean regBean;

    @Override
    public void onRequestSuccess(int workType) {
        super.onRequestSuccess(workType);
        //注册
        if (workType == 1) {
            regBean = dao.getRegBean();
            if (regBean.getRet() == 0) {
                // 注册成功：登录页拿到帐号和密码（自动登录不成时回到登录页登录）
                setResult(11, new Intent().putExtra("account", etAccount.getText().toString()).putExtra("pwd", etPwd.getText().toString()));
                // login starts the workType 2 request; the progress indicator stays on across the
                // hand-off.
                login();
            } else {
                showProgress(false);
                MessageUtils.showLongToast(this, regBean.getMsg());
            }
        }
        //登录
        if (workType == 2) {
            showProgress(false);
            Users user = dao.getUsers();
            if (user.getRet() == 0) {
                App.isLogin = true;
                // When the account differs from the last saved one, the per-child entries keyed by
                // this uid and the child name are blanked. Example: saved account A, registering B
                // with uid 7 clears child_uid7 and child_class_id7.
                if (!etAccount.getText().toString().equals(Arad.preferences.getString("account"))) {
                    Arad.preferences.putString("child_uid" + user.getUid(), "");
                    Arad.preferences.putString("child_name", "");
                    Arad.preferences.putString("child_class_id" + user.getUid(), "");
                }
                Arad.preferences.putString("account", etAccount.getText().toString());
                Arad.preferences.putString("psw", etPwd.getText().toString());
                Arad.preferences.putString("uid", dao.getUsers().getUid());
                Arad.preferences.putString("username", dao.getUsers().getUsername());
                Arad.preferences.putString("realname", dao.getUsers().getRealname());
                Arad.preferences.putString("telephone", dao.getUsers().getTelephone());
                Arad.preferences.putString("token", dao.getUsers().getAccess_token());
                Arad.preferences.putString("refresh_token", dao.getUsers().getRefresh_token());
                Arad.preferences.putString("sex", String.valueOf(dao.getUsers().getSex()));
                Arad.preferences.flush();
                // Fetches the avatar for the new uid through the same dao.
                dao.getHeadUrl(dao.getUsers().getUid());

                final CommunitySDK mCommSDK = CommunityFactory.getCommSDK(RegisterActivity.this);
                CommUser umengUser = new CommUser();
                umengUser.name = dao.getUsers().getUsername();
                umengUser.id = dao.getUsers().getUid();
                umengUser.source = Source.SELF_ACCOUNT;
                // Both listener callbacks are empty, so the home screen opens without waiting for
                // the community login to finish.
                mCommSDK.loginToUmengServer(RegisterActivity.this, umengUser, new LoginListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int i, CommUser commUser) {

                    }
                });
                Arad.preferences.putString("isExit", "0");
                Arad.preferences.flush();

                // close stops any countdown and finishes this screen, so it is not left on the
                // back stack beneath home.
                IntentUtil.start_activity(RegisterActivity.this, NewParentHomeActivity.class);
                close();
            } else {
                MessageUtils.showLongToast(this, dao.getUsers().getMsg());
            }
        }
        //发送验证码的回调
        else if (workType == 3) {
            if (dao.ret == 0) {
                isSend = true;
                // The resend countdown starts only after the server confirms the send.
                initYzm();
            } else {
                isSend = false;
                Toast.makeText(this, "提示：" + dao.msg, Toast.LENGTH_SHORT).show();
            }
        }
        //验证验证码的回调
        else if (workType == 4) {
            if (dao.ret == 0) {
                // A valid code moves on to registration, reported back as workType 1.
                dao.reg(etAccount.getText().toString(), etPwd.getText().toString());
            } else {
                showProgress(false);
                Toast.makeText(this, "提示：" + dao.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 登录
     */
    private void login() {
        // isBind is reset to false before every login attempt, even one that stops on a missing
        // network.
        Arad.preferences.putBoolean("isBind", false);
        Arad.preferences.flush();
        // 检测网络是否连接
        if (!CheckNetState.isConnectingToInternet(this)) {
            showProgress(false);
            showCustomDialog(R.string.note, R.string.noMetwork);
        } else {
            // 获取当前的用户名和密码
            String loginCount = etAccount.getText().toString().trim();
            // trim makes an account of only spaces count as empty.
            if (loginCount == null || loginCount.equals("")) {
                showCustomDialog(R.string.note, R.string.inputLoginCount);
                return;
            }
            String psw = etPwd.getText().toString().trim();
            if (psw == null || psw.equals("")) {
                showCustomDialog(R.string.note, R.string.inputPSW);
                return;
            }
            // The answer arrives in onRequestSuccess as workType 2.
            dao.login(loginCount, psw, null);
            showProgress(true);
        }
    }


    @Override
    public void onRequestFaild(String errorNo, String strMsg) {
        super.onRequestFaild(errorNo, strMsg);
        // The same registration-failed message is shown for every failure, since no workType
        // reaches this method.
        showProgress(false);
        MessageUtils.showLongToast(this, "注册失败！");
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        // Only the timer is cancelled here; isRun and task are reset in cancleTimer, which
        // onDestroy runs.
        if (timer != null) {
            timer.cancel();
        }
        this.finish();
    }

    /**
     * 初始化获取验证码
     */
    private void initYzm() {
        // Example: time starts at 60; the task first runs after 10 ms and then every 1000 ms. The
        // 60 runs with time 60 down to 1 keep the button disabled, and the 61st run, about 60 s
        // in, restores it.
        time = 60;
        // A cancelled Timer cannot schedule again, so a new one is created for every send.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        if (task != null) {
            task.cancel();
        }
        task = new MyTimerTask();
        timer.schedule(task, 10, 1000);
        isRun = true;
    }

    /**
     * 监听按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through close so the timer stops before the activity finishes; super still
        // handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return super.onKeyDown(keyCode, event);
    }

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
        // Pairs with registerReceiver in initReceiver; the timer is cancelled too so no task keeps
        // posting to this activity's views.
        unregisterReceiver(smsReceiver);
        cancleTimer();
    }

    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // tvRegister becomes clickable when the password is non-empty, or when both account
            // and etYzm are non-empty; otherwise it is disabled. The empty-field checks in myClick
            // still run on each submit.
            boolean isClick = false;
            if (etAccount.getText().toString().length() != 0 && etYzm.getText().toString().length() != 0) {
                isClick = true;
            }
            if (etPwd.getText().toString().length() != 0) {
                isClick = true;
            }
            if (isClick) {
                tvRegister.setClickable(true);
                tvRegister.setBackgroundResource(R.drawable.selector_button1);

            } else {
                tvRegister.setClickable(false);
                tvRegister.setBackgroundResource(R.drawable.shape_button_bg_normal);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exactly 11 characters enables tvYzm unless a countdown is running; any other length
            // disables it, even mid-count.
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


    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // run executes on the Timer's background thread, so every view change is posted to the
            // UI thread through tvYzm.post.
            if (time > 0) {
                tvYzm.post(new Runnable() {
                    @Override
                    public void run() {
                        tvYzm.setText(time + "s");
                        // The background is only changed when the button is clickable, so most
                        // ticks just update the text.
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
                // Stops this task and the timer and clears isRun, so typing an 11-character
                // account can enable tvYzm again.
                this.cancel();
                cancleTimer();
            }
            time -= 1;
        }
    }
}
