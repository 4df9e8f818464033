/*
 * Lets the user choose three different security questions and answer each one. onCreate requests
 * the full question list; code 1 in onRequestSuccess fills all three spinners with the same names
 * and preselects positions 0, 1 and 2. commit checks that every answer is filled in and that the
 * three questions differ, then posts them with the uid from preferences; code 2 reports the
 * outcome through getZt. After a success, the presence of the "set" extra decides between opening
 * LoginActivity and simply closing.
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
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.home.login.forgetpsw.bean.AnsInfo;
import cn.com.valvovel.par.home.login.forgetpsw.bean.QueInfo;
import cn.com.valvovel.par.home.login.forgetpsw.dao.QueInfoDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 设置密保问题：从问题列表中选三个不同的问题并填写答案。
 * 注册后进入时（extra account、password，没有 set）成功后回到登录；
 * 从密码保护进入时（set="or"）成功后关闭。
 */
public class SetQueActivity extends MyBaseActivity implements View.OnClickListener {

    private ImageView toolbarLeftBtn;
    private TextView toolbarTitle;
    private ImageView submit;
    /**
     * Index i pairs spinners[i] with answers[i]; every loop over the three rows relies on that
     * pairing.
     */
    private Spinner[] spinners = new Spinner[3];
    private EditText[] answers = new EditText[3];

    private String account;
    private String password;
    /**
     * Only whether this is null is tested; its text is never read.
     */
    private String tag;
    private QueInfoDao dao;
    // 可选的问题
    private List<QueInfo> queList;

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_que);
        toolbarLeftBtn = (ImageView) findViewById(R.id.toolbar_leftbtn);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        submit = (ImageView) findViewById(R.id.toolbar_rightbtn);
        spinners[0] = (Spinner) findViewById(R.id.que_spinner1);
        spinners[1] = (Spinner) findViewById(R.id.que_spinner2);
        spinners[2] = (Spinner) findViewById(R.id.que_spinner3);
        answers[0] = (EditText) findViewById(R.id.que_answer1);
        answers[1] = (EditText) findViewById(R.id.que_answer2);
        answers[2] = (EditText) findViewById(R.id.que_answer3);

        toolbarTitle.setText("密保问题");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        toolbarLeftBtn.setOnClickListener(this);
        submit.setVisibility(View.VISIBLE);
        submit.setImageResource(R.drawable.duihao);
        submit.setOnClickListener(this);

        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        password = intent.getStringExtra("password");
        tag = intent.getStringExtra("set");

        dao = new QueInfoDao(this);
        showProgress(true);
        dao.getQueInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_leftbtn:
                defaultFinish();
                break;
            case R.id.toolbar_rightbtn:
                commit();
                break;
        }
    }

    private void commit() {
        // At least three questions are needed to fill three spinners with different choices.
        if (queList == null || queList.size() < 3) {
            Toast.makeText(this, "获取密保问题失败", Toast.LENGTH_SHORT).show();
            return;
        }
        List<AnsInfo> ansList = new ArrayList<AnsInfo>();
        for (int i = 0; i < 3; i++) {
            // Each adapter lists queList in its own order, so the selected position indexes the
            // matching QueInfo.
            QueInfo que = queList.get(spinners[i].getSelectedItemPosition());
            String da = answers[i].getText().toString().trim();
            // Returns at the first empty answer, so only one toast appears and nothing is sent.
            if (da.equals("")) {
                Toast.makeText(this, "请填写全部答案", Toast.LENGTH_SHORT).show();
                return;
            }
            // Compares each row only with the rows already accepted. Example: if the rows pick
            // positions 0, 2 and 0, row 2 matches row 0's wtbh and the method returns before any
            // request.
            for (AnsInfo ans : ansList) {
                if (ans.getWtbh().equals(que.getWtbh())) {
                    Toast.makeText(this, "请选择三个不同的问题", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // dalx is kept in AnsInfo, but only wtbh and the answer reach PostRes.
            ansList.add(new AnsInfo(que.getWtbh(), da, que.getDalx()));
        }
        showProgress(true);
        // Stays disabled until the reply or failure callback re-enables it, so a second tap cannot
        // post the same answers again.
        submit.setClickable(false);
        // The uid comes from preferences, not from the intent; the three pairs are sent in row
        // order.
        dao.PostRes(Arad.preferences.getString("uid"),
                ansList.get(0).getWtbh(), ansList.get(0).getWtda(),
                ansList.get(1).getWtbh(), ansList.get(1).getWtda(),
                ansList.get(2).getWtbh(), ansList.get(2).getWtda());
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        switch (requestCode) {
            case 1:
                // Code 1 is the reply to getQueInfo; with fewer than three questions the spinners
                // stay empty and commit refuses to send.
                queList = dao.getList();
                if (queList == null || queList.size() < 3) {
                    Toast.makeText(this, "获取密保问题失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                List<String> names = new ArrayList<String>();
                for (QueInfo que : queList) {
                    names.add(que.getWtnr());
                }
                for (int i = 0; i < 3; i++) {
                    // Each spinner gets its own adapter over the same names list.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinners[i].setAdapter(adapter);
                    // 默认选前三个问题
                    spinners[i].setSelection(i);
                }
                break;
            case 2:
                // Re-enabled before the result is checked, so after a failure the user can submit
                // again.
                submit.setClickable(true);
                if ("1".equals(dao.getZt())) {
                    Toast.makeText(this, "密保问题设置成功", Toast.LENGTH_SHORT).show();
                    // With no "set" extra, the user is sent on to LoginActivity with the account
                    // and password from the intent; in both cases this screen closes.
                    if (tag == null) {
                        IntentUtil.start_activity(this, LoginActivity.class, new BasicNameValuePair("account", account), new BasicNameValuePair("password", password));
                    }
                    finish();
                } else {
                    Toast.makeText(this, "密保问题设置失败", Toast.LENGTH_SHORT).show();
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
        // Back is routed through defaultFinish, the same as the left toolbar button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            defaultFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
