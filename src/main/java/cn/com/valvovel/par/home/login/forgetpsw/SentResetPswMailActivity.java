/*
 * Shows the confirmation screen after a reset mail has been requested. onCreate reads the yhzh,
 * uid and face extras and asks MiBaoDao to send the reset mail, and onRequestSuccess then toasts
 * that the mail was sent. The tick button saves the account into preferences with an empty
 * password and opens the login screen. The back key and the left button only finish the screen
 * with a slide animation.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.home.login.forgetpsw.dao.MiBaoDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;

/**
 * 发送重置密码邮件
 * @className: SentResetPswMailActivity
 */
public class SentResetPswMailActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_rightbtn)
    ImageView  ok;
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private String yhzh;
    private MiBaoDao dao;
    private String uid;
    private String face;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sent_mail_psw_success);
        ButterKnife.bind(this);
        // Turns the toolbar's right button into the tick icon and shows it; setRight handles its
        // clicks.
        ok.setImageResource(R.drawable.duihao);
        toolbarTitle.setText("密码找回");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        ok.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        yhzh = intent.getStringExtra("yhzh");
        uid = intent.getStringExtra("uid");
        face = intent.getStringExtra("face");
        dao = new MiBaoDao(this);
        // The request is sent during creation, so each new instance of this activity sends it
        // again.
        dao.findByMail(yhzh);
    }

    /**
     * Leaves the passed button untouched and returns true.
     */
    @Override
    public boolean setupToolBarRightButton(ImageView right_btn) {
        return true;
    }

    @OnClick(R.id.toolbar_rightbtn)
    void setRight()
    {

        Arad.preferences.putString("uid",  uid);
        Arad.preferences.putString("account", yhzh);
        // Stores the account, uid and avatar with an empty password. flush commits these puts
        // before the login screen is started.
        Arad.preferences.putString("psw", "");
        Arad.preferences.putString("headimage", face);
        Arad.preferences.flush();

        IntentUtil.default_start_activity(SentResetPswMailActivity.this, LoginActivity.class);
        finish();
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        finish();
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key reuses close, so both ways out animate the same.
            close();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // The base handling runs first, then the toast confirms the mail; requestCode is not
        // checked.
        super.onRequestSuccess(requestCode);
        Toast.makeText(this,"重置密码邮件已经发送",Toast.LENGTH_LONG).show();
    }
}
