/*
 * Lets a parent create a child account and bind it to themselves. All three text fields feed
 * onTextChanged, which enables submit only when none of them is empty. Submit asks for
 * confirmation, then regChild validates the fields and sends the registration through ChildDao.
 * Responses arrive in onRequestSuccess by request code. A successful bind saves the child's
 * username and uid in preferences, returns result 30 and finishes. Every response or failure hides
 * the progress indicator.
 */
package cn.com.valvovel.par.settings.activity;

import android.content.DialogInterface;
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
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.dao.ChildDao;
import cn.com.valvovel.par.utils.Dialog;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.MessageUtils;
import com.squareup.phrase.Phrase;

public class AddChildActivity extends MyBaseActivity implements TextWatcher {
    /**
     * Created in onCreate and reused for both the register and bind requests. Its ret, msg and
     * getRegBean() are read after each response.
     */
    private ChildDao dao;

    @Bind(R.id.et_child_name) EditText etChildName;
    @Bind(R.id.et_account) EditText etAccount;
    @Bind(R.id.et_pwd) EditText etPwd;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.submit)
    TextView submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.child_add);
        ButterKnife.bind(this);

        title.setText("创建孩子帐号");
        // The activity itself watches all three fields, so any edit re-checks whether submit
        // should be enabled.
        etAccount.addTextChangedListener(this);
        etChildName.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        // This must come after ButterKnife.bind, because attaching the click listener there makes
        // submit clickable. This call disables it until all fields are filled.
        submit.setClickable(false);
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        dao = new ChildDao(this);
    }

    @OnClick(R.id.submit)
    void bindChild() {
        // Registration starts only from the positive button; the negative one just dismisses the
        // dialog.
        Dialog.showCustomDialog(this,
                null,
                Phrase.from("确定绑定该帐号？").format().toString(),
                R.string.ok,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        regChild();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                false);
    }

    /**
     * Fields are checked in the order account, name, password, and only the first empty one is
     * reported. Nothing is sent unless all three are non-empty.
     */
    private void regChild() {
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
            Toast.makeText(this, "孩子用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etChildName.getText().toString())) {
            Toast.makeText(this, "孩子真实姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
            Toast.makeText(this, "孩子默认密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            dao.regChild(etAccount.getText().toString(), etChildName.getText().toString(), etPwd.getText().toString());
        }
    }

    /**
     * ret 0 means success for both codes. Otherwise dao.msg is shown. Code 6 chains into a bind
     * request. Code 2 stores the child and closes the screen.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        switch (requestCode){
            case 2:
                if (dao.ret == 0) {
                MessageUtils.showLongToast(this, "绑定成功！");
                Arad.preferences.putString("isBindChildID", dao.getRegBean().getUsername());
                // The key is 'child_uid' plus the parent's uid, so each parent account keeps its
                // own child uid; for example, uid 42 stores under child_uid42.
                Arad.preferences.putString("child_uid" + Arad.preferences.getString("uid"), dao.getRegBean().getUid());
                Arad.preferences.flush();
                // Result code 30 tells the calling activity that a child was bound.
                setResult(30);
                finish();
            } else {
                MessageUtils.showLongToast(this, dao.msg);
            }
                break;
            case 6:
                // Child registered: now bind it to the current parent
                if (dao.ret== 0) {
                    // The account is read again from the field, so the bind uses whatever that
                    // field holds when the registration response arrives.
                    dao.bindChild(Arad.preferences.getString("uid"), etAccount.getText().toString());
                } else {
                    Toast.makeText(this, dao.msg + "", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // This runs for every request code, including codes not handled above.
        showProgress(false);
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        showProgress(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is handled, and it closes the screen through close(). true is returned for
        // every key, so no key reaches super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                close();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields are re-read no matter which one changed. Whitespace-only text counts as
        // filled, since TextUtils.isEmpty checks only for null or zero length.
        if (TextUtils.isEmpty(etAccount.getText().toString())
                || TextUtils.isEmpty(etChildName.getText().toString())
                || TextUtils.isEmpty(etPwd.getText().toString())) {
            submit.setClickable(false);
            submit.setBackgroundResource(R.drawable.shape_button_bg_normal);
        } else {
            submit.setBackgroundResource(R.drawable.selector_button1);
            submit.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @OnClick(R.id.toolbar_leftbtn)
    void close() { finish(); }
}
