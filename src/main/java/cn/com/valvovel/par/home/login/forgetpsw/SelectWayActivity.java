/*
 * Lets a user choose how to recover a password, either by a bound mail address or by security
 * questions. onCreate reads the account extras, hides the mail option for role "3", and asks
 * MiBaoDao to check the account's status. The dao is given this activity as its INetResult and
 * reports back through onRequestSuccess. That method reads the first status record and makes each
 * option clickable only when it is usable: mail status "3" or question status "1". A click then
 * forwards the account, uid and face extras to the next screen, and both the back key and the
 * toolbar button finish with the same slide animation.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.content.Intent;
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
import cn.com.valvovel.par.home.login.forgetpsw.bean.EmailStatusInfo;
import cn.com.valvovel.par.home.login.forgetpsw.dao.MiBaoDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.http.INetResult;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 密码找回
 * @className: SelectWayActivity
 */
public class SelectWayActivity extends MyBaseActivity implements View.OnClickListener ,INetResult {


    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.user_mail_address)
    TextView mail_address;
    @Bind(R.id.mail_layout)
    LinearLayout mail_layout;
    @Bind(R.id.que_layout)
    LinearLayout que_layout;
    @Bind(R.id.user_que_status)
    TextView que_status;
    /**
     * Role id from the launching intent; the value "3" hides the mail option.
     */
    private String role;
    private String yhzh;
    private MiBaoDao dao;
    /**
     * Filled from the dao once the status request succeeds; only element 0 is ever read.
     */
    private ArrayList<EmailStatusInfo> statusList;
    private String uid;
    private String face;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_find_way);
        ButterKnife.bind(this);
        toolbarTitle.setText("密码找回");
        toolbarLeftBtn.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        role = intent.getStringExtra("roleId");
        yhzh = intent.getStringExtra("username");
        uid = intent.getStringExtra("uid");
        face = intent.getStringExtra("face");

        // equals is called on the extra, so the launching intent must always carry roleId. Hiding
        // the layout removes the mail option from view.
        if(role.equals("3"))
        {
            mail_layout.setVisibility(View.GONE);
        }
        dao = new MiBaoDao(this);
        // The result arrives later in onRequestSuccess, and until then neither layout has a click
        // listener, so taps on them do nothing.
        dao.checkStatus(yhzh);
    }

    @Override
    public void onClick(View v) {

        // Only reached for rows whose listener onRequestSuccess attached, which are the options
        // the status marked usable.
        switch (v.getId())
        {
            case R.id.mail_layout:
                // Either next screen receives the same three extras, keyed yhzh, uid and face.
                IntentUtil.start_activity(this,SentResetPswMailActivity.class,new BasicNameValuePair("yhzh",yhzh),new BasicNameValuePair("uid",uid),new BasicNameValuePair("face",face));
                break;
            case R.id.que_layout:
                IntentUtil.start_activity(this,AskQueForRestActivity.class,new BasicNameValuePair("yhzh",yhzh),new BasicNameValuePair("uid",uid),new BasicNameValuePair("face",face));
                break;
        }

    }
    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        finish();
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        statusList = new ArrayList<>();
        statusList = dao.getStatusList();
        // Only the first record is read, so the list must hold at least one entry. Mail status "3"
        // is the only case that makes the mail row clickable and shows the bound address in green.
        if(statusList.get(0).getYxzt().equals("3"))
        {
            mail_layout.setOnClickListener(this);
            mail_address.setText(statusList.get(0).getBdyx());
            mail_address.setTextColor(getResources().getColor(R.color.green_button_press_color));
        }
        else if(statusList.get(0).getYxzt().equals("2"))
        {
            // Status "2" and status "1" both show grey text and leave the row unclickable. Any
            // other value leaves the text as it was laid out.
            mail_address.setText("邮箱未激活");
            mail_address.setTextColor(getResources().getColor(R.color.gray_text_color));
        }
        else if(statusList.get(0).getYxzt().equals("1"))
        {
            mail_address.setText("未绑定");
            mail_address.setTextColor(getResources().getColor(R.color.gray_text_color));
        }

        // Only question status "1" enables the question row; every other value shows the row as
        // unset and keeps it unclickable.
        if(statusList.get(0).getWtzt().equals("1"))
        {
            que_status.setText("已设置");
            que_layout.setOnClickListener(this);
            que_status.setTextColor(getResources().getColor(R.color.green_button_press_color));
        }
        else
        {
            que_status.setText("未设置");
            que_status.setTextColor(getResources().getColor(R.color.gray_text_color));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that it gets the slide-out animation. Other keys return
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
            return true;
        }
        return false;
    }
}
