/*
 * Runs password recovery by phone. The user enters an 11-digit number, requests a verification
 * code, types it in and checks it before moving on to BackPwdActivity. ForgetPwdDao replies
 * through onRequestSuccess, with case 1 handling the code request and case 2 the check, and its
 * ret and msg fields give the outcome. A Timer-driven countdown locks the code button for about 60
 * seconds after a successful send. InputWatcher enables or disables both buttons as the fields
 * change and reads isRun, so typing cannot unlock the code button during the countdown.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.Intent;
import android.net.Uri;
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
import cn.com.valvovel.par.home.login.dao.ForgetPwdDao;
import cn.com.valvovel.par.utils.ForgetPwdDialog;

import com.talroro.arad.utils.Log;
import com.talroro.arad.utils.MessageUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 账号找回（忘记密码时）
 */
public class ForgetPwdActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.phoneNumber)
    EditText phoneNumber;
    @Bind(R.id.yzCode)
    EditText yzCode;
    @Bind(R.id.getYzCode)
    TextView getYzCode;
    @Bind(R.id.next)
    TextView next;

    ForgetPwdDao forgetPwdDao;

    private String pNumber;

    private boolean isSend = false;
    /**
     * True while a countdown is scheduled; cancleTimer sets it back to false when the countdown
     * ends.
     */
    private boolean isRun = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forgetpwd);
        ButterKnife.bind(this);
        forgetPwdDao = new ForgetPwdDao(this);
        initView();
    }


    private void initView() {
        toolbarTitle.setText("找回密码");
        phoneNumber.addTextChangedListener(new InputWatcher());
        yzCode.addTextChangedListener(new InputWatcher());
        // ButterKnife's setOnClickListener marks these views clickable, so this must run after
        // bind. InputWatcher enables them again.
        getYzCode.setClickable(false);
        next.setClickable(false);

    }

    @OnClick(R.id.getYzCode)
    void getYzCode() {
        // Only the length is checked, so any 11 characters pass; any other length just shows a
        // toast and sends nothing.
        if (phoneNumber.getText().length() == 11) {
            pNumber = phoneNumber.getText().toString();
            forgetPwdDao.getYzm(pNumber);
        } else {
            MessageUtils.showLongToast(this, "请输入合法手机号");
        }
    }

    /**
     * Seconds left in the countdown; initYZM sets it to 60 and MyTimerTask decrements it once per
     * tick.
     */
    private int time;

    /**
     * Restarts a 60-tick countdown: the first tick comes after 10 ms, then one every 1000 ms. Any
     * previous timer and task are cancelled before the new ones are scheduled.
     */
    private void initYZM() {
        time = 60;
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
     * 关闭定时器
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

    private Timer timer;
    private TimerTask task;

    /**
     * 验证码倒计时
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Ticks with time from 60 down to 1 keep the button locked. The tick that sees 0 comes
            // at 10 ms + 60 × 1000 ms, restores the button and stops the timer.
            if (time > 0) {
                // TimerTask runs on the Timer's background thread, so each view change is posted
                // to the UI thread through the view.
                getYzCode.post(new Runnable() {
                    @Override
                    public void run() {
                        getYzCode.setText(time + "s");
                        // Checking isClickable first means the background is set once, not on
                        // every tick.
                        if (getYzCode.isClickable()) {
                            getYzCode.setClickable(false);
                            getYzCode.setBackgroundResource(R.drawable.shape_button_bg_normal);
                        }
                    }
                });
            } else {
                getYzCode.post(new Runnable() {
                    @Override
                    public void run() {
                        getYzCode.setClickable(true);
                        getYzCode.setBackgroundResource(R.drawable.shape_button_bg_click);
                        getYzCode.setText("获取验证码");
                    }
                });

                // cancel stops this task. cancleTimer also cancels the Timer and clears isRun, so
                // afterTextChanged may enable the button again.
                cancel();
                cancleTimer();

            }
            time--;
        }
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    @OnClick(R.id.next)
    void next() {
        // Both fields are read at click time; InputWatcher only makes this button clickable when
        // both fields are non-empty.
        String code = yzCode.getText().toString();
        pNumber = phoneNumber.getText().toString();
        forgetPwdDao.checkYzm(pNumber, code);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        switch (requestCode) {
            // The ret values are checked with separate ifs. 0 starts the countdown, -1 shows the
            // server's message, -3 shows a dialog whose kfdh view opens the dialer, and any other
            // ret gives no feedback.
            case 1:
                if (forgetPwdDao.ret == 0) {
                    isSend = true;
                    initYZM();
                    Log.d("请求验证码成功");
                }

                if (forgetPwdDao.ret == -1) {
                    Log.d("请求验证码成功，手机号码格式错误");
                    isSend = false;
                    MessageUtils.showLongToast(this, forgetPwdDao.msg);
                }


                if (forgetPwdDao.ret == -3) {
                    Log.d("请求验证码成功，用户未注册");
                    isSend = false;
                    final ForgetPwdDialog dialog = new ForgetPwdDialog(this);
                    dialog.setOnclickListener(new ForgetPwdDialog.OnClick() {

                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.kfdh:
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + "4001234567");
                                    intent.setData(data);
                                    startActivity(intent);
                                    dialog.dismiss();
                                default:
                                    break;
                            }
                        }
                    });
                    dialog.show();
                }

                break;
            case 2:
                // On ret 0 the number and code go to BackPwdActivity and this screen closes; on
                // any other ret, msg is shown.
                if (forgetPwdDao.ret == 0) {
                    Intent intent = new Intent(ForgetPwdActivity.this, BackPwdActivity.class);
                    intent.putExtra("phoneNumber", phoneNumber.getText().toString());
                    intent.putExtra("code", yzCode.getText().toString());
                    startActivity(intent);
                    close();
                    // Called after close has requested finish, this sets the slide animation used
                    // for the switch to BackPwdActivity.
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                if (forgetPwdDao.ret != 0) {
                    MessageUtils.showLongToast(this, forgetPwdDao.msg);
                }
                break;
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // The toast shows forgetPwdDao.msg, not the errorMessage passed in.
        MessageUtils.showLongToast(this, forgetPwdDao.msg);
    }

    /**
     * 设置输入框文字监听，改变button状态
     *
     */
    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        /**
         * Both fields share this watcher logic, so an edit to either one re-evaluates the next
         * button. While the phone field is empty, the button's state is left unchanged.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (phoneNumber.getText().toString().length() != 0) {
                if (yzCode.getText().toString().length() != 0) {
                    next.setClickable(true);
                    next.setBackgroundResource(R.drawable.selector_button1);
                } else {
                    next.setClickable(false);
                    next.setBackgroundResource(R.drawable.shape_button_bg_normal);

                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exactly 11 characters enable the code button unless a countdown is running; any
            // other length disables it.
            if (phoneNumber.getText().toString().length() == 11) {
                if (!isRun) {
                    getYzCode.setClickable(true);
                    getYzCode.setBackgroundResource(R.drawable.shape_button_bg_click);
                }
            } else {
                getYzCode.setClickable(false);
                getYzCode.setBackgroundResource(R.drawable.shape_button_bg_normal);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes through close so the Timer is cancelled, and then the default key handling
            // still runs.
            case KeyEvent.KEYCODE_BACK:
                close();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
