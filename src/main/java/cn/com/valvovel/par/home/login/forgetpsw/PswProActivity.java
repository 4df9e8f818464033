/*
 * Shows the saved user's password-protection status, meaning whether a protection email is bound
 * and whether security questions are set, and routes taps to the matching setup screen. If a
 * password is saved, onCreate first runs a saved login through LoginDao. The first
 * onRequestSuccess then saves the server, clears loginDao and only afterwards requests the email
 * status, while onResume requests it directly when no login is pending. Each later
 * onRequestSuccess reads the first status entry from the EmailStatusInfoDao, updates both rows,
 * and opens the screen for that email state if the user tapped the email row. Row click listeners
 * are attached only after a status arrives.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.dao.LoginDao;
import cn.com.valvovel.par.home.login.forgetpsw.bean.EmailStatusInfo;
import cn.com.valvovel.par.home.login.forgetpsw.dao.EmailStatusInfoDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 密码保护，主界面，绑定融入密宝和设置密保问题跳转口
 */
public class PswProActivity extends MyBaseActivity implements View.OnClickListener {

    private EmailStatusInfoDao dao;
    private ArrayList<EmailStatusInfo> infoList;
    /**
     * Last email state read from the server; the initial "0" matches none of the navigation
     * branches in onRequestSuccess.
     */
    private String mailFlag="0";
    private String queFlag="0";
    /**
     * Passed as the "set" extra to SetQueActivity and InputMailActivity.
     */
    private String tag = "or";
    /**
     * Set by a tap on the email row so the next status response navigates instead of only
     * refreshing the row; cleared after that navigation.
     */
    private Boolean newStatus=false;
    private String liveMail;
    private String notLiveMail;
    private LoginDao loginDao;

    @Bind(R.id.user_mail_address)TextView mail_address;
    @Bind(R.id.mail_layout)LinearLayout mail_layout;
    @Bind(R.id.user_que_status)TextView que_status;
    @Bind(R.id.que_layout)LinearLayout que_layout;
    @Bind(R.id.toolbar_leftbtn) ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_pro);
        ButterKnife.bind(this);

        mail_address.setVisibility(View.GONE);
        que_status.setVisibility(View.GONE);

        toolbarTitle.setText("密码保护");
        toolbarLeftBtn.setVisibility(View.VISIBLE);

        // Users whose identitytype is "3" never see the email row: it is hidden here, and
        // onRequestSuccess skips showing it and attaching its listener for them.
        if (Arad.preferences.getString("identitytype").equals("3")){
            mail_address.setVisibility(View.GONE);
            mail_layout.setVisibility(View.GONE);
        }
        // 密保接口用旧接口的 server 和 oauth_token：先用帐号密码登录取得（第三方登录时已有）
        if (!Arad.preferences.getString("psw").equals("")) {
            loginDao = new LoginDao(this);
            loginDao.loginSaved();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        dao = new EmailStatusInfoDao(this);
        // While a saved login is pending, the status request waits until onRequestSuccess handles
        // the login reply; dao is recreated on every resume, and that reply uses the current one.
        if (loginDao == null) {
            dao.getEmailStatus(Arad.preferences.getString("uid"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close(){
        finish();
    }

    @Override
    public void onClick(View v){
        switch (v.getId())
        {
            case R.id.mail_layout:
                // Requests the status again rather than acting at once; onRequestSuccess sees
                // newStatus and picks the screen from the returned state.
                dao.getEmailStatus(Arad.preferences.getString("uid"));
                newStatus = true;
                break;
            case R.id.que_layout:
                IntentUtil.start_activity(PswProActivity.this, SetQueActivity.class,
                        new BasicNameValuePair("set", tag));
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // When loginDao is set, this success is the login reply, not status data; clearing it here
        // makes the next success be treated as status data.
        if (loginDao != null) {
            loginDao.saveServer();
            loginDao = null;
            dao.getEmailStatus(Arad.preferences.getString("uid"));
            return;
        }
        infoList = new ArrayList<EmailStatusInfo>();
        infoList = dao.getStatusList();

        if (infoList.size()==0||infoList==null){return;}else {
            // Only entry 0 is read. Example: yxzt "2" with newStatus true shows the activation
            // prompt in gray, stores bdyx as notLiveMail, then opens ReSentMailActivity with that
            // address as resentMail. A yxzt outside "1" to "3" leaves mailFlag at its previous
            // value.
            if (infoList.get(0).getYxzt().equals("3")){
                mail_address.setText(infoList.get(0).getBdyx());
                mail_address.setTextColor(getResources().getColor(R.color.green_button_press_color));
                mailFlag = infoList.get(0).getYxzt();
                liveMail = infoList.get(0).getBdyx();
            } else if (infoList.get(0).getYxzt().equals("2")){
                mail_address.setText("绑定成功，请登录邮箱激活");
                mail_address.setTextColor(getResources().getColor(R.color.gray_text_color));
                notLiveMail = infoList.get(0).getBdyx();
                mailFlag = infoList.get(0).getYxzt();
            } else if (infoList.get(0).getYxzt().equals("1")){
                mail_address.setText("未绑定");
                mail_address.setTextColor(getResources().getColor(R.color.gray_text_color));
                mailFlag = infoList.get(0).getYxzt();
            }

            if (newStatus){
                if (mailFlag.equals("1")){
                    IntentUtil.start_activity(PswProActivity.this, InputMailActivity.class,
                            new BasicNameValuePair("set", tag));
                }

                if (mailFlag.equals("2")){
                    IntentUtil.start_activity(PswProActivity.this, ReSentMailActivity.class,
                            new BasicNameValuePair("resentMail", notLiveMail));
                }

                if (mailFlag.equals("3")){
                    IntentUtil.start_activity(PswProActivity.this, MailSuccessActivity.class,
                            new BasicNameValuePair("sentMail", liveMail));
                }
                newStatus = false;
            }

            // Question state: wtzt "1" shows the reset label in green; any other value shows the
            // not-set label in gray.
            if (infoList.get(0).getWtzt().equals("1")){
                que_status.setText("重置");
                que_status.setTextColor(getResources().getColor(R.color.green_button_press_color));
                queFlag = infoList.get(0).getWtzt();
            } else {
                que_status.setText("未设置");
                que_status.setTextColor(getResources().getColor(R.color.gray_text_color));
                queFlag = infoList.get(0).getWtzt();
            }

            if (!Arad.preferences.getString("identitytype").equals("3")){
                mail_address.setVisibility(View.VISIBLE);
                mail_layout.setOnClickListener(PswProActivity.this);
            }
            que_status.setVisibility(View.VISIBLE);
            que_layout.setOnClickListener(PswProActivity.this);
        }
    }


}
