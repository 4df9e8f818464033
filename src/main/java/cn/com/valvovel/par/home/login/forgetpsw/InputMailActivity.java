/*
 * Sets or changes the security email. The user types an address; it is compared with the currently
 * bound one and checked against a format pattern, and then MiBaoDao.setMailAddress sends it with
 * the stored uid. The "set" extra shapes the screen: when it is absent, this is a first binding
 * reached with account and password extras, and when it has a value, the bound address is shown
 * and success simply closes the screen. onClick disables submit while a request runs, and both
 * result handlers enable it again.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import org.apache.http.message.BasicNameValuePair;

public class InputMailActivity extends MyBaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_rightbtn)
    ImageView submit;
    @Bind(R.id.email)
    EditText mail_address;
    public Context context;
    private String check_adress;
    @Bind(R.id.btn_delete_input_email)
    ImageView btn_delete;
    @Bind(R.id.mail_status_text)
    TextView status_text;
    private String account;
    private String password;
    /**
     * Value of the "set" extra: null for a first binding, "or" for a change that shows no current
     * address, or an address followed by a five-character suffix, as MailSuccessActivity sends it.
     */
    private String tag;
    private MiBaoDao dao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_mail);
        ButterKnife.bind(this);
        this.context = InputMailActivity.this;
        mail_address.setOnFocusChangeListener(this);
        mail_address.addTextChangedListener(this);
        submit.setImageResource(R.drawable.duihao);
        status_text.setVisibility(View.GONE);
        toolbarTitle.setText("密保邮箱");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        password = intent.getStringExtra("password");
        tag = intent.getStringExtra("set");
        if (tag != null && !tag.equals("or")) {
            status_text.setVisibility(View.VISIBLE);
            status_text.setText(Html.fromHtml("<font color=#959595>您当前绑定的邮箱是：</font><font color=#4bc7c7>" + tag.substring(0, tag.length() - 5) + "</font><font color=#959595>" + tag.substring(tag.length() - 5) + "</font>"));
        }
        dao = new MiBaoDao(this);
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        finish();
        // The slide-out animation applies to the finish just before it; the back key ends the
        // screen the same way.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick({R.id.btn_delete_input_email, R.id.toolbar_rightbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete_input_email:
                mail_address.setText("");
                break;
            case R.id.toolbar_rightbtn:
                check_adress = mail_address.getText().toString().trim();
                // The typed address is compared with tag minus its five-character suffix, so
                // resubmitting the currently bound address shows a toast instead of sending a
                // request.
                if (tag != null && !tag.equals("or") && tag.substring(0, tag.length() - 5).equals(check_adress)) {
                    Toast.makeText(InputMailActivity.this, "该邮箱已绑定", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!check_adress.matches("^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$")) {
                    Toast.makeText(InputMailActivity.this, "邮箱格式不合法", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The account is identified by the uid held in preferences, not by the account
                // extra.
                dao.setMailAddress(Arad.preferences.getString("uid"), check_adress);
                // Submit stays unclickable until onRequestSuccess or onRequestFaild runs.
                submit.setClickable(false);
                break;
        }
    }

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so that it uses the same slide animation as close; returning false
        // leaves other keys unhandled by this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        btn_delete.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        switch (requestCode) {
            case 2:
                // Status "0" means the address is already taken, per the toast; any other value
                // counts as sent.
                String status = dao.getMailSentInfo();
                // With no tag (first binding), success returns to login with the account and
                // password passed in. With any tag, including "or", the keyboard is hidden and
                // the screen closes.
                if (tag == null) {
                    if (!status.equals("0")) {
                        Toast.makeText(InputMailActivity.this, "验证邮件已经发送，请到邮箱收取并完成验证", Toast.LENGTH_LONG).show();
                        IntentUtil.start_activity(InputMailActivity.this, LoginActivity.class, new BasicNameValuePair("account", account), new BasicNameValuePair("password", password));
                    } else Toast.makeText(InputMailActivity.this, "此密保邮箱已被占用", Toast.LENGTH_LONG).show();
                } else {
                    if (!status.equals("0")) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mail_address.getWindowToken(), 0);
                        finish();
                    } else Toast.makeText(InputMailActivity.this, "此密保邮箱已被占用", Toast.LENGTH_LONG).show();
                }
                // Runs after both outcomes of request 2; other request codes leave submit as it
                // is.
                submit.setClickable(true);
                break;
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // Any failed request shows the same mail-sending toast, whatever errorNo says.
        Toast.makeText(InputMailActivity.this, "邮件发送失败", Toast.LENGTH_LONG).show();
        submit.setClickable(true);
    }
}
