/*
 * Startup screen that shows a fading image and then routes the user. With a stored uid it either
 * opens LoginActivity (isExit "1") or logs in again with the stored account and psw through
 * RegisterDao. Only a request code 2 reply with dao.ret 0 reaches dealLoginResult, which caches
 * the profile in Arad.preferences and opens NewParentHomeActivity. Every other reply, failure or
 * missing network opens LoginActivity. Without a uid it waits for the animation to end, then picks
 * GuideActivity or LoginActivity from a flag in the my_pref shared preferences.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.NewParentHomeActivity;
import cn.com.valvovel.par.home.login.dao.RegisterDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.MessageUtils;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;

public class NewLoadingActivity extends MyBaseActivity {
    @Bind(R.id.guide_picture)
    ImageView mShowPicture;

    /**
     * Preference file and key read by isFirstEnter; this class never writes them.
     */
    private static final String SHAREDPREFERENCES_NAME = "my_pref";
    private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
    /**
     * Created during construction on the main thread, so the runnable posted after the animation
     * also runs on the main thread.
     */
    private Handler mHandler = new Handler();
    private RegisterDao dao;
    private String uid;
    private String account, psw, isExit;
    private App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_loading, null);
        setContentView(view);
        ButterKnife.bind(this);
        dao = new RegisterDao(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Usable content width shared through App: screen width minus one view_margin on each
        // side. For example, 1080 px with a 30 px margin gives 1020.
        App.MAXWIDRH = width - getResources().getDimensionPixelSize(R.dimen.view_margin) * 2;
        app = (App) getApplication();

        // --------------------------设置图片--------------------------
        mShowPicture.setImageDrawable(getResources().getDrawable(R.drawable.loading));

        // --------------------------加载动画--------------------------
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        view.startAnimation(animation);
        // A non-empty stored uid takes this branch, which sets no animation listener, so routing
        // starts without waiting for the fade to end.
        uid = Arad.preferences.getString("uid");
        if (uid != null && !uid.equals("")) {//判断是否登录
            account = Arad.preferences.getString("account");
            psw = Arad.preferences.getString("psw");
            isExit = Arad.preferences.getString("isExit");
            // isExit "1" sends the user to the login screen instead of logging in again;
            // dealLoginResult stores "0" after each automatic login.
            if (isExit != null && isExit.equals("1")) {
                goLogin();
            } else {
                login(account, psw);
            }
        } else {
            // --------------------------动画结束事件将操作放入异步中处理--------
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Waits a further 100 ms after the fade ends before choosing between the guide
                    // and login screens.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean mFirst = isFirstEnter(NewLoadingActivity
                                    .this, NewLoadingActivity.this.getClass()
                                    .getName());
                            if (mFirst) {
                                goGuide();
                                // 不是第一次进入的跳到登录页面
                            } else {
                                goLogin();
                            }
                        }
                    }, 100);
                }
            });
        }
    }

    /**
     * Both navigation helpers open the next screen before calling defaultFinish, as
     * dealLoginResult also does.
     */
    private void goLogin() {
        openActivity(LoginActivity.class);
        defaultFinish();
    }

    private void goGuide() {
        openActivity(GuideActivity.class);
        defaultFinish();
    }

    /**
     * Returns true unless the stored guide_activity value equals "false", ignoring case. A missing
     * value reads as "" and so counts as a first entry, which leads to GuideActivity. A null
     * context or empty class name returns false; className is not otherwise used.
     */
    private boolean isFirstEnter(Context context, String className) {
        if (context == null || className == null
                || "".equalsIgnoreCase(className))
            return false;
        String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
                Context.MODE_APPEND).getString(KEY_GUIDE_ACTIVITY, "");
        if (mResultStr.equalsIgnoreCase("false"))
            return false;
        else
            return true;
    }

    /**
     * Missing or empty credentials skip the network call and go straight to the login screen.
     * Otherwise the result comes back through onRequestSuccess, onRequestFaild or onNoConnect.
     */
    private void login(String account, String psw) {
        if (account == null || psw == null || "".equals(account) || "".equals(psw))
            goLogin();
        else
            dao.login(account, psw, null);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // Only request code 2 is handled; any nonzero dao.ret falls back to manual login.
        if (requestCode == 2) {
            if (dao.ret == 0) {
                dealLoginResult();
            } else {
                goLogin();
            }
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        goLogin();
    }

    @Override
    public void onNoConnect() {
        super.onNoConnect();
        MessageUtils.showShortToast(this, "无网络连接");
        goLogin();
    }

    private void dealLoginResult() {
        App.isLogin = true;
        // If the account differs from the stored one, the per-user child keys are reset. Two of
        // them carry the uid as a suffix: uid 42 gives child_uid42 and child_class_id42.
        if (!account.equals(Arad.preferences.getString("account"))) {
            Arad.preferences.putString("child_uid" + dao.getUsers().getUid(), "");
            Arad.preferences.putString("child_name", "");
            Arad.preferences.putString("child_class_id" + dao.getUsers().getUid(), "");
        }
        // Overwrites the cached profile from dao.getUsers() and sets isExit to "0" so the next
        // start logs in automatically; flush follows all the puts.
        Arad.preferences.putString("account", account);
        Arad.preferences.putString("psw", psw);
        Arad.preferences.putString("uid", dao.getUsers().getUid());
        Arad.preferences.putString("username", dao.getUsers().getUsername());// 一般是手机号码
        Arad.preferences.putString("realname", dao.getUsers().getRealname());// 昵称
        Arad.preferences.putString("telephone", dao.getUsers().getTelephone());
        Arad.preferences.putString("token", dao.getUsers().getAccess_token());
        Arad.preferences.putString("refresh_token", dao.getUsers().getRefresh_token());
        Arad.preferences.putString("sex", String.valueOf(dao.getUsers().getSex()));
        Arad.preferences.putString("isExit", "0");
        Arad.preferences.flush();
        // 获取头像
        dao.getHeadUrl(dao.getUsers().getUid());
        // 登录微社区
        CommunitySDK sdk = CommunityFactory.getCommSDK(this);
        final CommUser user = new CommUser();
        user.name = dao.getUsers().getUsername();
        user.id = dao.getUsers().getUid();
        user.source = Source.SELF_ACCOUNT;
        // The listener ignores the result, and NewParentHomeActivity opens right away without
        // waiting for this login to finish.
        sdk.loginToUmengServer(this, user, new LoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int stCode, CommUser userInfo) {
            }
        });
        IntentUtil.start_activity(this, NewParentHomeActivity.class);
        defaultFinish();
    }


}
