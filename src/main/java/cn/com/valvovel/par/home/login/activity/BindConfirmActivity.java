/*
 * Shows the bind-success screen for a third-party login and, on confirm, logs in through LoginDao
 * with the third-party openid, access token and type. LoginDao's replies arrive in
 * onRequestSuccess, where code 2 is the login reply and code 3 leads to the user-detail handling.
 * If the login does not report status 1, the user is sent to UserBindActivity. On success the
 * account fields are saved to Arad preferences, and then the role decides the next step: teachers
 * and students get a notice, and other roles have their details fetched. Those details are saved
 * and the avatar URL is split into a base and a suffix. For parents, the code then starts the
 * community login and opens the home screen.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.NewParentHomeActivity;
import cn.com.valvovel.par.home.login.dao.LoginDao;
import cn.com.valvovel.par.utils.CustomDialog;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;

public class BindConfirmActivity extends MyBaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private LoginDao loginDao;
    private CustomDialog dialog;
    private Context context;
    @Bind(R.id.bind_success)
    Button confirm_button;
    private String account;
    private String psw;
    private String pswMD5;

    //第三方获取到的openid
    private String openid;
    //第三方获取到的access_token
    private String access_token;
    //第三方登录的类型
    private String type;
    /**
     * Application object; dealUserInfo stores the child list on it, so the list outlives this
     * activity.
     */
    private App app;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_bind_success);
        ButterKnife.bind(this);
        loginDao = new LoginDao(this);
        app = (App) getApplication();
        confirm_button = (Button) findViewById(R.id.bind_success);
        context = this;
        toolbarTitle.setText("绑定成功");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        // The confirm button is handled by this activity's onClick, not by a ButterKnife @OnClick
        // binding.
        confirm_button.setOnClickListener(this);
        // getExtras() is dereferenced directly, so this screen must be started with an Intent
        // carrying a bundle of these six strings.
        account = getIntent().getExtras().getString("username");
        psw = getIntent().getExtras().getString("password");
        pswMD5 = getIntent().getExtras().getString("pswMD5");
        openid = getIntent().getExtras().getString("openid");
        access_token = getIntent().getExtras().getString("access_token");
        type = getIntent().getExtras().getString("type");
    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_success:

                // The reply is handled in onRequestSuccess, whose code-2 branch reads loginDao's
                // status, info and userInfo.
                loginDao.loginWithBindAccount(openid, access_token, type);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);

        if (requestCode == 2) {

            // Any status but 1 (success) means this third-party account logs in to no account yet;
            // the choice screen shows the server's info.
            if (loginDao.getStatus() != 1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //未绑定，进入选择绑定页面
                Intent intent = new Intent(this, UserBindActivity.class);
                intent.putExtra("info", loginDao.getInfo());
                intent.putExtra("openid", openid);
                intent.putExtra("access_token", access_token);
                intent.putExtra("type", type);
                startActivity(intent);
            } else {
                dealLoginResult();
            }
        } else if (requestCode == 3) {
            // A details reply with status 0 only shows an error dialog; any other status goes on
            // to save the details and route by role.
            if (loginDao.getStatus() == 0) {
                showCustomDialog(R.string.note, "系统异常，请稍后试试");
            } else {
                dealUserInfo();
            }
        }

    }

    /**
     * Saves the login fields from loginDao.userInfo, then branches on identitytype: teachers ("2")
     * and students ("3") only get a notice dialog, and any other role calls loginDao.getUserInfo
     * to fetch details.
     */
    private void dealLoginResult() {
        Arad.preferences.putString("account", loginDao.userInfo.getUsername());//用户名
        Arad.preferences.putString("username", loginDao.userInfo.getUsername());
        Arad.preferences.putString("schoolId", loginDao.userInfo.getSchoolid());//学校id
        Arad.preferences.putString("uid", loginDao.userInfo.getUid());//用户id
        Arad.preferences.putString("oauth_token", loginDao.userInfo.getOauth_token());//token
        Arad.preferences.putString("oauth_token_secret", loginDao.userInfo.getOauth_token_secret());// token 密钥
        // The interface token is stored with the same oauth token value as oauth_token.
        Arad.preferences.putString("token", loginDao.userInfo.getOauth_token());// 接口 token
        Arad.preferences.putString("classid", loginDao.userInfo.getClassid());// 班级id
        Arad.preferences.putString("node_id", loginDao.userInfo.getNode_id());// 学校年级id
        Arad.preferences.putString("server", loginDao.userInfo.getHost());//服务器地址

        //存储cloud_uid
        Arad.preferences.putString("cloud_uid", loginDao.userInfo.getCloud_uid());

        Arad.preferences.putString("isExit", "0");// 0，没有退出

        Arad.preferences.putString("identitytype", loginDao.userInfo.getIdentitytype());//角色 2 老师 3 学生 4 家长
        // doByRole later reads identitytype back from these preferences, so it has to be written
        // and flushed here first.
        Arad.preferences.flush();

        //检测identitytype,2 老师,3 学生 ，老师和学生登录进来都弹出提示下载老师app/学生app
        if (loginDao.userInfo.getIdentitytype().equals("2")) {
            showCustomDialog(R.string.note, "请登录www.parent-portal.example下载老师app");
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (loginDao.userInfo.getIdentitytype().equals("3")) {
            showCustomDialog(R.string.note, "请登录www.parent-portal.example下载学生app");
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            // 其他角色登录，则获取用户详细信息
            loginDao.getUserInfo();
        }

    }

    //保存用户详细信息，再根据角色进入相应页面
    private void dealUserInfo() {
        Arad.preferences.putString("realname", loginDao.userDetailInfo.getRealname());//真实姓名
        Arad.preferences.putString("telephone", loginDao.userDetailInfo.getMobile());
        Arad.preferences.putString("sfzjh", loginDao.userDetailInfo.getSfzjh());//身份证号
        Arad.preferences.putString("jtgxm", loginDao.userDetailInfo.getJtgxm());//家庭关系

        Arad.preferences.putString("sex", loginDao.userDetailInfo.getSex());// 性别
        Arad.preferences.putString("jtzz", loginDao.userDetailInfo.getJtzz());// 家庭住址
        Arad.preferences.putString("headurl", loginDao.userDetailInfo.getFace());// 头像
        Arad.preferences.putString("jtgxm", loginDao.userDetailInfo.getJtgxm());// 家庭关系

        // 获取用户头像规则作分割图片基路径
        String faceUrl = loginDao.userDetailInfo.getFace();
        // Example: "h/img/uid/7/size/1.jpg" gives base "h/img/uid/" and type "/size/1.jpg". A face
        // URL without "uid/" or "/size" (no avatar) leaves both empty.
        int index = faceUrl.indexOf("uid/");
        int lastindex = faceUrl.indexOf("/size");

        String baseurl = "";
        String behand = "";
        if (index >= 0 && lastindex >= 0) {
            // baseurl keeps everything before "uid/" and appends "uid/" again, so it ends with the
            // marker. behand keeps everything from "/size" to the end, which drops the id between
            // them.
            baseurl = faceUrl.substring(0, index);
            baseurl += "uid/";

            behand = faceUrl.substring(lastindex);
        }
        Arad.preferences.putString("image_base_url", baseurl);
        Arad.preferences.putString("image_base_type", behand);

        Arad.preferences.flush();
        doByRole();
        // Stores loginDao's child list on the application object after doByRole has run.
        app.childList=(loginDao.childInfos);
    }

    /**
     * 根据身份识别，实现相应的功能
     */

    public void doByRole() {
        if (dialog != null) {
            dialog.dismiss();
        }
        //家长
        if (Arad.preferences.getString("identitytype").equals("4")) {
            App.isLogin = true;
            // 第三方帐号登录微社区
            new ThirdLoginActivity(loginDao.userInfo.getUsername(), loginDao.userInfo.getUid(), loginDao.userDetailInfo.getFace()).login(this, new LoginListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(int code, CommUser user) {
                    CommunityFactory.getCommSDK(context).loginToUmengServer(context, user, LoginActivity.listener);
                }
            });
            // The home screen starts right after the community login begins, without waiting for
            // onComplete, and then defaultFinish is called.
            IntentUtil.start_activity(this, NewParentHomeActivity.class);
            defaultFinish();
        }
    }
}
