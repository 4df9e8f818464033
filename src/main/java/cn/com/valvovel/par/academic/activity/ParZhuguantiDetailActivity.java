/*
 * Shows one student's answer by putting StuAnswerShowFragment into the content container, with the
 * intent's ids as its arguments. When a saved password exists, loginSaved runs first and the
 * answer appears only after its reply has stored the server info. Otherwise the answer is shown at
 * once.
 */
package cn.com.valvovel.par.academic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.fragment.StuAnswerShowFragment;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.dao.LoginDao;

import com.talroro.arad.Arad;

/**
 * 详情
 */
public class ParZhuguantiDetailActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private String scid;
    private String xsbjid;
    private String uid;
    private String kcid;
    private String xtlx;
    private LoginDao loginDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.par_zhuguangti_detail_activity);

        ButterKnife.bind(this);

        toolbarTitle.setText("问答题");
        toolbarLeftBtn.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // The "eid" extra is stored as scid and passed on to the fragment under the key "scid".
        scid = intent.getStringExtra("eid");
        xsbjid = intent.getStringExtra("xsbjid");
        uid = intent.getStringExtra("uid");
        kcid = intent.getStringExtra("kcid");
        xtlx = intent.getStringExtra("xtlx");
        // 问答页用旧接口的 server 和 oauth_token：密码登录时先取得（第三方登录时已有）
        if (Arad.preferences.getString("psw").equals("")) {
            showAnswer();
        } else {
            loginDao = new LoginDao(this);
            loginDao.loginSaved();
        }
    }

    /**
     * This runs for any request code; the only request this class sends is loginSaved. saveServer
     * runs before showAnswer, so the fragment starts after the server info is stored.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        loginDao.saveServer();
        showAnswer();
    }

    private void showAnswer() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        StuAnswerShowFragment ssf = new StuAnswerShowFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("scid", scid);
        mBundle.putString("xsbjid", xsbjid);
        mBundle.putString("uid", uid);
        mBundle.putString("kcid", kcid);
        mBundle.putString("xtlx", xtlx);
        ssf.setArguments(mBundle);
        // replace swaps out any fragment already in the container, and since nothing is added to
        // the back stack, back leaves the activity.
        transaction.replace(R.id.content, ssf);
        transaction.commit();
    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft(){
        finish();
    }
}
