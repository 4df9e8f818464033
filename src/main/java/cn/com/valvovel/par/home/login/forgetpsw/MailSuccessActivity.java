/*
 * Confirms the bound security email, which it shows from the "sentMail" extra, and offers to
 * change it by handing the address back to InputMailActivity. The back key and the toolbar icon
 * both finish the screen with a slide-out animation.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.IntentUtil;

import org.apache.http.message.BasicNameValuePair;

public class MailSuccessActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.mail_address_text)
    TextView email;
    private String address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_success_activity);
        ButterKnife.bind(this);
        toolbarTitle.setText("密保邮箱");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        address = intent.getStringExtra("sentMail");
        email.setText(address);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return false;
    }

    @OnClick(R.id.change_mail_address)
    void setChange() {
        finish();
        IntentUtil.start_activity(MailSuccessActivity.this, InputMailActivity.class, new BasicNameValuePair("set", address + "(已激活)"));
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
