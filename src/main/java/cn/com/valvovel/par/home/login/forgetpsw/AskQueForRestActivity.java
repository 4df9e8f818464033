/*
 * Lets a user prove ownership of an account by answering one of its security questions, as a
 * two-step exchange through one QueInfoDao. onCreate reads yhzh, uid and face from the intent and
 * asks for the account's questions; onRequestSuccess treats code 1 as that list and fills the
 * spinner from it. The check-mark button sends the chosen question's wtbh with the typed answer,
 * and code 2 reads the verdict from getZt. queList, wtbh and da are set before a request and read
 * again when its reply arrives, so they must not change in between.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.forgetpsw.bean.QueInfo;
import cn.com.valvovel.par.home.login.forgetpsw.dao.QueInfoDao;
import cn.com.valvovel.par.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 密码找回：回答该帐号设置的一个密保问题，答对后到重置密码（带上 yhzh、uid、face、wtbh、da）
 */
public class AskQueForRestActivity extends MyBaseActivity implements View.OnClickListener {

    private ImageView toolbarLeftBtn;
    private TextView toolbarTitle;
    private ImageView submit;
    private Spinner queSpinner;
    private EditText answer;

    /**
     * Carried unchanged from the calling intent to ResetPswActivity; only yhzh is sent to the
     * server here.
     */
    private String yhzh;
    private String uid;
    private String face;
    /**
     * One dao serves both requests; its results are read back with getList and getZt inside the
     * callbacks, not returned from the calls.
     */
    private QueInfoDao dao;
    // 该帐号的密保问题
    private List<QueInfo> queList;
    // 已提交的问题编号和答案
    private String wtbh;
    private String da;

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_que);
        toolbarLeftBtn = (ImageView) findViewById(R.id.toolbar_leftbtn);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // The toolbar's right image is the submit button, shown as a check mark.
        submit = (ImageView) findViewById(R.id.toolbar_rightbtn);
        queSpinner = (Spinner) findViewById(R.id.que_spinner);
        answer = (EditText) findViewById(R.id.que_answer);

        toolbarTitle.setText("密保问题");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        toolbarLeftBtn.setOnClickListener(this);
        submit.setVisibility(View.VISIBLE);
        submit.setImageResource(R.drawable.duihao);
        submit.setOnClickListener(this);

        Intent intent = getIntent();
        yhzh = intent.getStringExtra("yhzh");
        uid = intent.getStringExtra("uid");
        face = intent.getStringExtra("face");

        dao = new QueInfoDao(this);
        // The progress indicator stays up until onRequestSuccess or onRequestFaild hides it.
        showProgress(true);
        dao.getAskQue(yhzh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_leftbtn:
                defaultFinish();
                break;
            case R.id.toolbar_rightbtn:
                // Stops a submit before the list has loaded or when the account has none, because
                // the spinner position below indexes queList.
                if (queList == null || queList.size() == 0) {
                    Toast.makeText(this, "获取密保问题失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Trimmed, so an answer of only spaces counts as empty.
                da = answer.getText().toString().trim();
                if (da.equals("")) {
                    Toast.makeText(this, "请输入答案", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The adapter was built from queList in the same order, so spinner position n maps
                // to the nth question's wtbh.
                wtbh = queList.get(queSpinner.getSelectedItemPosition()).getWtbh();
                showProgress(true);
                // Disabled until a reply or failure turns it back on, so a second tap cannot send
                // the same check twice.
                submit.setClickable(false);
                dao.SendMyAns(yhzh, wtbh, da);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        switch (requestCode) {
            case 1:
                // Code 1 is the reply to getAskQue; an empty or null list leaves the spinner
                // without an adapter.
                queList = dao.getList();
                if (queList == null || queList.size() == 0) {
                    Toast.makeText(this, "该帐号没有设置密保问题", Toast.LENGTH_SHORT).show();
                    break;
                }
                List<String> names = new ArrayList<String>();
                for (QueInfo que : queList) {
                    names.add(que.getWtnr());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                queSpinner.setAdapter(adapter);
                break;
            case 2:
                // Re-enabled before the verdict is read, so after a wrong answer the user can try
                // again.
                submit.setClickable(true);
                // "1".equals(...) also handles a null status; any value other than "1" counts as a
                // wrong answer.
                if ("1".equals(dao.getZt())) {
                    IntentUtil.start_activity(this, ResetPswActivity.class,
                            new BasicNameValuePair("yhzh", yhzh),
                            new BasicNameValuePair("uid", uid),
                            new BasicNameValuePair("face", face),
                            new BasicNameValuePair("wtbh", wtbh),
                            new BasicNameValuePair("da", da));
                    // Closing this screen means Back on the reset screen does not return to the
                    // question.
                    finish();
                } else {
                    Toast.makeText(this, "答案错误", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        showProgress(false);
        submit.setClickable(true);
        Toast.makeText(this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through defaultFinish, the same path as the toolbar's left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            defaultFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
