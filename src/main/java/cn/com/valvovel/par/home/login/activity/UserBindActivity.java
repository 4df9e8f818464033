/*
 * Runs the screen reached after a third-party login, carrying an openid, access_token and type;
 * there the user either links an existing account or goes on to registration. The step field
 * switches one layout between two states: at 0 the yes/no choice shows, and at 1 the username and
 * password form shows. The toolbar's left button, btn_back and the system back key all return from
 * 1 to 0, or close the screen at 0. A bind request goes through UserDao, and its answer comes back
 * through onRequestSuccess, which reads UserDao's ret and msg.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.dao.UserDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.MessageUtils;

import org.apache.http.message.BasicNameValuePair;

public class UserBindActivity extends MyBaseActivity implements INetResult {
    /**
     * Built in onCreate with this activity, which implements INetResult. Its ret and msg fields
     * are read in onRequestSuccess.
     */
    private UserDao userDao;
    @Bind(R.id.toolbar_leftbtn)
     ImageView toolbarLeftBtn;
     @Bind(R.id.toolbar_title)
  TextView toolbarTitle;
    @Bind(R.id.line)
RelativeLayout relativeLayout_line;

    /**
     * Is 0 while the choice buttons show and 1 while the bind form shows. As an int field it
     * starts at 0.
     */
    private int step;
    @Bind(R.id.btn_yes)
    Button btn_yes;
    @Bind(R.id.btn_no)
    Button btn_no;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.password)
EditText password;
    @Bind(R.id.bind_button)
    Button bind_button;
@Bind(R.id.linearlayout_bind)
    LinearLayout linearlayout_bind;
    /**
     * These three values come from the launching intent's extras and are passed on unchanged to
     * bindUser and to the next screen.
     */
    private String openid;
    private String access_token;
    private  String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind);
        // Must follow setContentView so the views exist. The findViewById calls below assign the
        // same ids to the same fields again.
        ButterKnife.bind(this);
        userDao = new UserDao(this);
       btn_no = (Button) findViewById(R.id.btn_no);
        btn_yes = (Button) findViewById(R.id.btn_yes);
        relativeLayout_line = (RelativeLayout) findViewById(R.id.line);
        bind_button = (Button) findViewById(R.id.bind_button);
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        // The same title text is restored whenever step returns to 0.
        toolbarTitle.setText("选择操作");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        linearlayout_bind = (LinearLayout) findViewById(R.id.linearlayout_bind);

        // getExtras() is read without a null check, so the launching intent must carry extras. A
        // missing info key gives an empty toast.
        MessageUtils.showLongToast(UserBindActivity.this,getIntent().getExtras().containsKey("info")?getIntent().getExtras().getString("info"):"");
    openid=getIntent().getExtras().getString("openid");
         access_token=getIntent().getExtras().getString("access_token");
        type=getIntent().getExtras().getString("type");
    }
    /**
     * Same logic as the btn_back case and onBackPressed. At step 1 it restores the divider and
     * choice buttons, hides the form and resets step; at step 0 it closes the activity.
     */
    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft(){
        if(step==1){
            relativeLayout_line.setVisibility(View.VISIBLE);
            btn_no.setVisibility(View.VISIBLE);
            btn_yes.setVisibility(View.VISIBLE);
            linearlayout_bind.setVisibility(View.GONE);
            toolbarTitle.setText("选择操作");
            step=0;
        }else{
            finish();
        }
    }
    @OnClick({R.id.btn_yes,R.id.btn_no,R.id.bind_button,R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            // Moves to step 1: hides the choice and shows the form under a new title.
            case R.id.btn_yes:
                toolbarTitle.setText("已有帐号绑定");
                step=1;
                relativeLayout_line.setVisibility(View.GONE);
                btn_no.setVisibility(View.GONE);
                btn_yes.setVisibility(View.GONE);
                linearlayout_bind.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_no:
                // Registration gets the same openid, access_token and type. This activity is not
                // finished here, so it stays open underneath.
                IntentUtil.start_activity(this,ParentRegisterActivity.class,new BasicNameValuePair("openid",openid),new BasicNameValuePair("access_token",access_token),new BasicNameValuePair("type",type));
                break;
            case R.id.bind_button:
                // Only empty text blocks the request; a value made only of spaces is sent as it
                // is.
                if (!username.getText().toString().equals("") && !password.getText().toString().equals("")) {
                    // No result returns here; the outcome arrives later in onRequestSuccess.
                    userDao.bindUser(username.getText().toString(), password.getText().toString(),openid,access_token,type);
                      } else {
                    MessageUtils.showLongToast(this, "帐号或密码不能为空！");
                }
                break;
            case R.id.btn_back:
                if(step==1){
                    relativeLayout_line.setVisibility(View.VISIBLE);
                    btn_no.setVisibility(View.VISIBLE);
                    btn_yes.setVisibility(View.VISIBLE);
                    linearlayout_bind.setVisibility(View.GONE);
                    toolbarTitle.setText("选择操作");
                    step=0;
                }else{
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if(step==1){
            relativeLayout_line.setVisibility(View.VISIBLE);
            btn_no.setVisibility(View.VISIBLE);
            btn_yes.setVisibility(View.VISIBLE);
            linearlayout_bind.setVisibility(View.GONE);
            toolbarTitle.setText("选择操作");
            step=0;
        }else{
            finish();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {

        if (userDao.ret != 0) {
            // A nonzero ret shows the server's msg in a dialog whose OK button just dismisses it,
            // leaving the form open for another try.
            showCustomDialogNotCancel(R.string.bind_fail, userDao.msg, R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }
        if (userDao.ret == 0) {
            // On ret 0 the three login values go on to BindConfirmActivity, and this screen closes
            // so back does not return to it.
            IntentUtil.start_activity(this,BindConfirmActivity.class,new BasicNameValuePair("openid",openid),new BasicNameValuePair("access_token",access_token),new BasicNameValuePair("type",type));

            defaultFinish();
        }
    }
}
