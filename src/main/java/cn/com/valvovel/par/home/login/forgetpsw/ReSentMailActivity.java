/*
 * Tells the user that the bound protection email, received as the "resentMail" extra, is not yet
 * activated, and offers to resend the activation mail or enter another address. Resending goes
 * through MiBaoDao.setMailAddress with the saved uid, and the DAO is given this activity as its
 * INetResult. onRequestSuccess shows a toast and closes with the slide-out animation, while
 * onRequestFaild only shows a toast and stays open.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.os.Bundle;
import android.text.Html;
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
import cn.com.valvovel.par.home.login.forgetpsw.dao.MiBaoDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;
import com.talroro.arad.http.INetResult;

import org.apache.http.message.BasicNameValuePair;

public class ReSentMailActivity extends MyBaseActivity implements INetResult {

    @Bind(R.id.resent_mail_address)TextView the_mail_text;
    @Bind(R.id.toolbar_leftbtn) ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;

    private String reSentMail;
    private MiBaoDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resent_mail_activity);
        ButterKnife.bind(this);

        toolbarTitle.setText("密保邮箱");
        toolbarLeftBtn.setVisibility(View.VISIBLE);

        reSentMail = getIntent().getStringExtra("resentMail");

        String someText="您绑定的邮箱";
        String someText2="还没有激活，请及时到邮箱激活。";
        // Html.fromHtml renders the address in a contrasting color between the two gray parts of
        // the sentence.
        the_mail_text.setText(Html.fromHtml("<font color=#959595>"
                +someText+"</font><font color=#4bc7c7>"+reSentMail+"</font><font color=#959595>"+someText2+"</font>"));

        dao = new MiBaoDao(this);

    }

    @OnClick({R.id.resent_btn,R.id.change_email_address})
    public void onClick(View view){
        switch (view.getId())
        {
            case R.id.resent_btn:

                // The resend reuses the stored address, trimmed, rather than any new input.
                dao.setMailAddress(Arad.preferences.getString("uid"), reSentMail.trim());

                break;

            case R.id.change_email_address:

                finish();
                // Finishes first so this screen does not stay under InputMailActivity; the address
                // plus the not-activated suffix goes in the "set" extra.
                IntentUtil.start_activity(ReSentMailActivity.this, InputMailActivity.class,
                        new BasicNameValuePair("set", reSentMail + "(未激活)"));
                break;
        }
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close(){
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the same slide animation as close(); every other key returns false here
        // without being passed to the superclass.
        boolean handled = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            handled=true;
        }
        return handled;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        Toast.makeText(ReSentMailActivity.this,"已经重新发送！",Toast.LENGTH_LONG).show();
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onRequestFaild(String error_code, String err_message) {
        Toast.makeText(ReSentMailActivity.this,"发送失败",Toast.LENGTH_LONG).show();
    }
}
