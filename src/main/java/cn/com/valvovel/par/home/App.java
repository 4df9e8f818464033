/*
 * Sets up process-wide state and the client libraries when the app process starts, and holds the
 * shared flags, current child list and main activity reference that screens read and write through
 * static fields or getInstance(). It also offers two guard checks, unLogin and unBindChild, which
 * screens call in that order before opening any page that needs a logged-in parent with a bound
 * child. Each guard returns true when it has already redirected the user, so the caller should
 * stop.
 */
package cn.com.valvovel.par.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.home.login.bean.Children;
import cn.com.valvovel.par.settings.activity.ChildrenManageActivity;
import cn.com.valvovel.par.utils.Dialog;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;
import com.talroro.arad.AradApplication;
import com.talroro.arad.AradApplicationConfig;
import com.testin.agent.TestinAgent;
import com.umeng.comm.core.sdkmanager.LocationSDKManager;
import com.umeng.community.location.DefaultLocationImpl;
import com.uzmap.pkg.openapi.APICloud;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目的Application
 */
public class App extends AradApplication {

    public static String PROJECT_NAME;   //项目名
    public static int serverTag = 3;  // 服务器选择
    public static boolean changeChild = false;
    public static boolean addChildSuccess = false;
    public static int onClickPosition = -1;
    public static int MAXWIDRH = 0;
    public static boolean isLogin = false;
    public static int from = 0;

    public static String bjid = "";

    /**
     * Assigned in onCreate, so getInstance() returns null for any code that runs before the
     * application object is created.
     */
    private static App instance;  //实例
    public Activity mainActivity;
    public List<Children> childList = new ArrayList<Children>();
    public String userImagePath; //用户头像预览存放地址
    public boolean isShowAd = true;

    @Override
    protected AradApplicationConfig appConfig() {
        return new AradApplicationConfig();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PROJECT_NAME = getResources().getString(R.string.app_name);// 获取项目名称
        // Built from the app_name string resource, so a name of "Par" gives
        // "/Par/resources/avatar/".
        userImagePath = "/" + PROJECT_NAME + "/resources/avatar/";
        //初始化api
        APICloud.initialize(this);
        LocationSDKManager.getInstance().addAndUse(new DefaultLocationImpl());

        TestinAgent.init(this, "YOUR_TESTIN_APP_KEY", "12xue_par");//软件测试-借用Testin的接口
        TestinAgent.setLocalDebug(true);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 判断是否登录
     */
    public static boolean unLogin(Activity mActivity) {
        // isLogin starts false and is only read here; when it is false the login screen is opened
        // and true tells the caller to abort its own navigation.
        if (!App.isLogin) {
            IntentUtil.start_activity(mActivity, LoginActivity.class);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否绑定孩子
     */
    public static boolean unBindChild(final Activity mActivity) {
        // The bound child id is stored per parent under "child_uid" followed by the parent's uid,
        // so switching accounts reads a different key; an empty or missing value counts as no
        // child bound.
        if (TextUtils.isEmpty(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")))) {
            Dialog.showCustomDialog(mActivity, null, "确定到孩子管理界面添加孩子？", R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtil.start_activity(mActivity, ChildrenManageActivity.class);
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, true);
            // Returns true as soon as the dialog is shown, without waiting for the user's choice,
            // so the caller's action is cancelled whether the user goes to child management or
            // cancels.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
