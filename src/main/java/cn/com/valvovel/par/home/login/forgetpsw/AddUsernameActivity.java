/*
 * First step of password recovery: the user types an account name, which is checked locally and
 * then sent through AddUsernameDao, and the reply decides where to go next. onClick validates the
 * name, starts the request and disables submit. onRequestSuccess reads the dao's status and data,
 * saves the identity type and server address in preferences, and then either shows a dialog or
 * opens SelectWayActivity. The success, failure and no-connection handlers each make submit
 * clickable again. The text watcher only toggles the clear icon.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.activity.ForgetPwdActivity;
import cn.com.valvovel.par.home.login.forgetpsw.dao.AddUsernameDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.MessageUtils;

import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 输入帐号并提交的界面
 */
public class AddUsernameActivity extends MyBaseActivity implements TextWatcher {
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.username)
    EditText etUsername;//用户输入的账号
    @Bind(R.id.btn_delete_input)
    ImageView deleteInput;//删除整个帐号
    @Bind(R.id.forget_username)
    Button btnForgetUsername;//忘记账号的跳转
    @Bind(R.id.submit_button)
    Button btnSubmit;//提交后判断账号并跳转到选择验证方式

    /**
     * Created in onCreate; its getStatus, getData and getInfo are read once a request succeeds.
     */
    private AddUsernameDao addUsernameDao;
    /**
     * Trimmed account from the last valid submit, kept so onRequestSuccess can pass it on as the
     * username extra.
     */
    private String uname;//用户名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpsw_add_username_activity);
        ButterKnife.bind(this);
        toolbarTitle.setText("密码找回");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        addUsernameDao = new AddUsernameDao(this);
        etUsername.addTextChangedListener(this);
    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft() {
        finish();
    }

    @OnClick({R.id.btn_delete_input, R.id.forget_username, R.id.submit_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_username:
                // 忘记帐号：用绑定的手机号找回
                IntentUtil.start_activity(this, ForgetPwdActivity.class);
                break;
            case R.id.btn_delete_input:
                etUsername.setText("");
                break;
            case R.id.submit_button:
                //判断用户名长度是否符合要求
                uname = etUsername.getText().toString().trim();
                // Trimming comes first, so input of only spaces counts as empty; the literal text
                // "null" is also refused as missing.
                if (uname == null || uname.equals("") || uname.equals("null")) {
                    showCustomDialog(R.string.note, "请输入帐号");
                    break;
                }
                // Accepted length is 5 to 30 characters inclusive: "abcd" (4) is refused, while
                // "abcde" (5) passes.
                if (uname.length() < 5 || uname.length() > 30) {
                    showCustomDialog(R.string.note, "您输入的帐号长度不合法");
                    break;
                }
                addUsernameDao.judgeUserRole(uname);
                // Submit is disabled right after the request starts so that a second tap cannot
                // send a duplicate.
                btnSubmit.setClickable(false);
                break;
            default:
                break;

        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Status "1" is the only accepted reply; any other status shows the dao's info text in a
        // dialog.
        if (addUsernameDao.getStatus().equals("1")) {
            Map<String, String> map = addUsernameDao.getData();

            // A missing identitytype is stored as an empty string, so none of the comparisons
            // below match it and it falls to the final else.
            Arad.preferences.putString("identitytype", (map.containsKey("identitytype")) ? map.get("identitytype") : "");
            Arad.preferences.putString("server", map.get("url"));
            Arad.preferences.flush();
            // The branches read the type back from preferences, not from map. Types "2" and "3"
            // are refused with a dialog (teacher and student accounts, per the text). Type "4"
            // continues to SelectWayActivity. Any other value, including empty, only re-enables
            // submit.
            if (Arad.preferences.getString("identitytype").equals("2")) {
                showCustomDialog(R.string.note, "您输入的是老师帐号，请登录www.edu-platform.example下载老师app，进行密码找回");
                btnSubmit.setClickable(true);
            } else if (Arad.preferences.getString("identitytype").equals("3")) {
                showCustomDialog(R.string.note, "您输入的是学生帐号，请登录www.edu-platform.example下载学生app，进行密码找回");
                btnSubmit.setClickable(true);
            } else {
                if (Arad.preferences.getString("identitytype").equals("4")) {
                    // SelectWayActivity receives roleId 4, the typed name, and the uid and face
                    // values from the reply.
                    IntentUtil.start_activity(AddUsernameActivity.this, SelectWayActivity.class, new BasicNameValuePair("roleId", "4"), new BasicNameValuePair("username", uname), new BasicNameValuePair("uid", map.get("uid")), new BasicNameValuePair("face", map.get("face")));
                }
                btnSubmit.setClickable(true);
            }
        } else {
            showCustomDialog(R.string.note, addUsernameDao.getInfo());
            btnSubmit.setClickable(true);
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // Re-enabling submit here lets the user retry after a failed request.
        btnSubmit.setClickable(true);
    }

    @Override
    public void onNoConnect() {
        super.onNoConnect();
        MessageUtils.showShortToast(this, "无网络连接");
        btnSubmit.setClickable(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s: empty text hides the clear icon with GONE so it takes no
        // space, and any character shows it.
        if (etUsername.getText().toString().length() != 0) {
            deleteInput.setVisibility(View.VISIBLE);
        } else {
            deleteInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
