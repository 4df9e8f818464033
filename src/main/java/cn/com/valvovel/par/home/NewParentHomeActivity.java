/*
 * Runs the app's main screen: four bottom tabs (home, community, discovery, more), each showing
 * one lazily created fragment in a shared content container. onCreate registers social login and
 * sharing handlers. On a fresh start it picks the starting tab from the static App.from value;
 * after recreation it recovers the fragments by tag and reselects the saved tab index. Every tab
 * switch goes through setTabSelection, which resets all highlights, hides every existing fragment
 * and then adds or shows the chosen one in one transaction. The activity also offers a
 * child-selection dialog, replaces the child list when request 5 succeeds, and exits on a second
 * back press within two seconds.
 */
package cn.com.valvovel.par.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.find.fragment.DiscoveryFragment;
import cn.com.valvovel.par.home.bean.EventBean;
import cn.com.valvovel.par.home.login.bean.ThirdPartyLoginImpl;
import cn.com.valvovel.par.home.login.dao.ChildDao;
import cn.com.valvovel.par.settings.adapter.SelectChildAdapter;
import cn.com.valvovel.par.settings.fragment.MoreFragment;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.MessageUtils;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.umeng.comm.ui.fragments.CommunityMainFragment;
import com.umeng.community.share.UMShareServiceFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewParentHomeActivity extends MyBaseActivity {

    @Bind(R.id.btn_home_image)
    ImageView btnHomeImage;
    @Bind(R.id.txt_home)
    TextView txtHome;
    @Bind(R.id.btn_shequ_image)
    ImageView btnShequImage;
    @Bind(R.id.btn_shequ_text)
    TextView btnShequText;
    @Bind(R.id.btn_find_image)
    ImageView btnFindImage;
    @Bind(R.id.btn_find_text)
    TextView btnFindText;
    @Bind(R.id.btn_user_image)
    ImageView btnUserImage;
    @Bind(R.id.btn_user_text)
    TextView btnUserText;

    // 退出计数器
    private long exitTime = 0;
    //选择孩子的点击位置
    private int childPosition = 0;
    /**
     * Index of the current tab: 0 home, 1 community, 2 discovery, 3 more. Set by onClick or
     * restored in onCreate, and saved under "position" in onSaveInstanceState.
     */
    private int curPosition = 0;
    //弹出框
    private AlertDialog alertDialog;
    /**
     * Used both for the child binding call in onActivityResult and for the child list read in
     * onRequestSuccess, where its ret and msg fields carry the response status.
     */
    private ChildDao dao;
    private App app;
    // 首页
    private MainFragment mainFragment;
    // 社区
    private CommunityMainFragment communityMainFragment;
    // 发现
    private DiscoveryFragment discoveryFragment;
    // 更多
    private MoreFragment moreFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since the binder looks up required views in it
        // and fails on any that are missing.
        setContentView(R.layout.parent_new_ui_home_activity);
        ButterKnife.bind(this);

        // Stores this activity in the application singleton's mainActivity field.
        App.getInstance().mainActivity = this;
        dao = new ChildDao(this);
        app = (App) getApplication();

        // Kept in the mCommSDK field declared further down.
        mCommSDK = CommunityFactory.getCommSDK(this);

        // Login handlers are registered first, then the sharing handlers. Both steps register QQ
        // and WeChat handlers with the social SDK.
        useSocialLogin();
        initPlatforms(this);

        // A null bundle means a fresh start, so the first tab comes from App.from. Otherwise the
        // fragment manager has already restored the tab fragments.
        if (savedInstanceState == null) {
            saveSelectChildInfo();
        } else {
            // 重建时沿用已恢复的页签，并选中保存的页签
            mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("home");
            communityMainFragment = (CommunityMainFragment) getSupportFragmentManager().findFragmentByTag("shequ");
            // The back button setting is made only when the fragment is created, so it is applied
            // again to a restored instance.
            if (communityMainFragment != null) communityMainFragment.setBackButtonVisibility(View.GONE);
            discoveryFragment = (DiscoveryFragment) getSupportFragmentManager().findFragmentByTag("find");
            moreFragment = (MoreFragment) getSupportFragmentManager().findFragmentByTag("user");
            curPosition = savedInstanceState.getInt("position");
            setTabSelection(curPosition);
        }
    }

    /**
     * Registers QQ and WeChat sign-on handlers with the social SDK and makes ThirdPartyLoginImpl
     * the login implementation the community SDK uses.
     */
    protected void useSocialLogin() {
        // 添加QQ登录
        String QQId = "YOUR_QQ_APP_ID";
        String QQKey = "YOUR_QQ_APP_KEY";
        UMQQSsoHandler uMQQSsoHandler = new UMQQSsoHandler(this, QQId,
                QQKey);
        uMQQSsoHandler.addToSocialSDK();

        // 添加微信登录
        String wxId = "YOUR_WX_APP_ID";
        String wxKey = "YOUR_WX_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(getApplicationContext(), wxId,
                wxKey);
        wxHandler.addToSocialSDK();

        LoginSDKManager.getInstance().addAndUse(
                new ThirdPartyLoginImpl());
    }

    CommunitySDK mCommSDK = null;

    /**
     * 添加各个平台对应的分享实现
     */
    private void initPlatforms(Activity activity) {
        // QQ and QZone share one id and key pair, and WeChat and WeChat Moments share another. The
        // Moments handler differs only by setToCircle(true).
        String qqAppId = "YOUR_QQ_APP_ID";
        String qqAppKey = "YOUR_QQ_APP_KEY";
        // 支持QQ分享
        UMQQSsoHandler qqHandler = new UMQQSsoHandler(activity, qqAppId,
                qqAppKey);
        qqHandler.addToSocialSDK();

        // 支持QZone分享
        QZoneSsoHandler qZoneHandler = new QZoneSsoHandler(activity, qqAppId,
                qqAppKey);
        qZoneHandler.addToSocialSDK();

        // 添加微信平台
        String wxAppId = "YOUR_WX_APP_ID";
        String wxAppKey = "YOUR_WX_APP_SECRET";
        // 支持微信分享
        UMWXHandler wxHandler = new UMWXHandler(activity, wxAppId, wxAppKey);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈分享
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, wxAppId,
                wxAppKey);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 打开自定义分享面板时，设置显示的平台列表
        UMShareServiceFactory
                .getSocialService()
                .getConfig()
                .setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
        // 设置平台显示顺序(朋友圈>微信>QZone>QQ>新浪微博)
        UMShareServiceFactory
                .getSocialService()
                .getConfig()
                .setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    // 根据App.from选择要显示的页签
    private void saveSelectChildInfo() {
        // Example: App.from 1 opens the community tab, 2 opens discovery, and any other value,
        // including 0, opens home.
        if (App.from == 1) {
            setTabSelection(1);
        } else if (App.from == 2) {
            setTabSelection(2);
        } else {
            setTabSelection(0);
        }

        // Resetting App.from to 0 makes the request apply once, so a later call, such as after a
        // child is picked in showDialog, opens home unless App.from was set again.
        App.from = 0;
    }

    /**
     * Builds a full-width child picker over app.childList that closes only when a child is chosen.
     * Touching outside it or pressing back leaves it open.
     */
    public void showDialog() {
        View view = View.inflate(this, R.layout.parent_select_child_activity, null);
        ListView childListView = (ListView) view
                .findViewById(R.id.select_child_list_view);
        // 子选择项adapter
        SelectChildAdapter selectChildAdapter = new SelectChildAdapter(this,
                app.childList);
        childListView.setAdapter(selectChildAdapter);
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    Toast.makeText(NewParentHomeActivity.this, "请选择孩子", Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the key unhandled, but because the dialog is not
                // cancelable, back only shows the toast and the dialog stays.
                return false;
            }
        });
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        // Full screen width, with the height following the list content.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p); // 设置生效

        // 根据用户选择切换界面
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The chosen index is kept in childPosition, then the dialog is cancelled and the
                // tab choice from App.from is run again.
                childPosition = position;
                alertDialog.cancel();
                saveSelectChildInfo();
            }
        });
    }

    private SimpleDateFormat sdf;

    /**
     * Returns true at most once per half day, because the stored value is the date plus the AM/PM
     * marker. For example, a stored morning value compared at an afternoon time differs, so the
     * method returns true and stores the new value. The "-1" default makes the first call ever
     * return true.
     */
    private boolean isFirstLogin() {
        boolean ret = false;
        String leasetDate = Arad.preferences.getString("leastDate", "-1");
        sdf = new SimpleDateFormat("yyyy-MM-dd-a");
        String nowDate = sdf.format(new Date());
        if (leasetDate.equals(nowDate)) {
            ret = false;
        } else {
            ret = true;
            Arad.preferences.putString("leastDate", nowDate);
            Arad.preferences.flush();
        }
        return ret;
    }

    @Override
    public void onRequestSuccess(int id) {
        super.onRequestSuccess(id);
        // 更改孩子
        if (id == 5) {
            // For the child list (request 5), a ret of 0 replaces the child list and resets the
            // selection to the first child. Otherwise the server's message is shown.
            if (dao.ret == 0) {
                app.childList = dao.getChildrenList();
                childPosition = 0;
            } else {
                MessageUtils.showLongToast(this, dao.msg);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    // exitTime starts at 0, so the first back press always shows the hint.
                    // Example: a press at time t stores t. A second press at t + 1500 ms is within
                    // 2000 ms and ends the app, while one at t + 2500 ms shows the hint again and
                    // stores the new time.
                    if ((System.currentTimeMillis() - exitTime) > 2000)
                    {
                        MessageUtils.showShortToast(getApplicationContext(),
                                "再按一次退出程序");
                        exitTime = System.currentTimeMillis();
                    } else {
                        finish();
                        // System.exit(0) ends the whole process after finishing, not only this
                        // activity.
                        System.exit(0);
                    }

                    // The back key's down event is consumed in both branches, while its other
                    // actions go to the default handling.
                    ret = true;
                } else {
                    ret = super.onKeyDown(keyCode, event);
                }
            }
            break;

            default:
                ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }


    @OnClick({R.id.btn_home, R.id.btn_shequ, R.id.btn_find, R.id.btn_user})
    void onClick(View view) {
        // Each case also records the index in curPosition so onSaveInstanceState can bring back
        // the same tab.
        switch (view.getId()) {
            //首页
            case R.id.btn_home:
                setTabSelection(0);
                curPosition = 0;
                break;
            //社区
            case R.id.btn_shequ:
                setTabSelection(1);
                curPosition = 1;
                break;
            //发现
            case R.id.btn_find:
                setTabSelection(2);
                curPosition = 2;
                break;
            //更多
            case R.id.btn_user:
                setTabSelection(3);
                curPosition = 3;
                break;
        }
    }

    /**
     * Time of the last data refresh of the more tab, used to throttle getData in setTabSelection.
     */
    private long curTime = 0;

    /**
     * All changes happen in one transaction: highlights are reset, every created tab fragment is
     * hidden, and then the chosen one is either added with its tag on first use or shown again. An
     * index outside 0 to 3 leaves all tabs unhighlighted and all fragments hidden.
     */
    private void setTabSelection(int index) {
        clearTabSelection();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        hideFragments(transaction);

        // Both child-change flags are cleared on any tab switch, whichever tab is chosen.
        if (App.changeChild || App.addChildSuccess) {
            App.changeChild = false;
            App.addChildSuccess = false;
        }

        switch (index) {
            case 0:
                btnHomeImage.setImageResource(R.drawable.home_click);
                txtHome.setTextColor(Color.parseColor("#4bc7c7"));
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    transaction.add(R.id.content, mainFragment, "home");
                } else {
                    // Only reshowing an existing home fragment posts EventBean(1) on the event
                    // bus; a newly added one gets no event.
                    Arad.bus.post(new EventBean(1));
                    transaction.show(mainFragment);
                }
                break;

            case 1:
                btnShequImage.setImageResource(R.drawable.shequ_click);
                btnShequText.setTextColor(Color.parseColor("#4bc7c7"));
                if (communityMainFragment == null) {

                    // 初始化一个CommunityMainFragment
                    communityMainFragment = new CommunityMainFragment();
                    // 隐藏返回按钮
                    communityMainFragment.setBackButtonVisibility(View.GONE);

                    transaction.add(R.id.content, communityMainFragment, "shequ");
                } else {

                    transaction.show(communityMainFragment);
                }
                break;

            case 2:
                btnFindImage.setImageResource(R.drawable.find_click);
                btnFindText.setTextColor(Color.parseColor("#4bc7c7"));
                if (discoveryFragment == null) {
                    discoveryFragment = new DiscoveryFragment();
                    transaction.add(R.id.content, discoveryFragment, "find");
                } else {
                    transaction.show(discoveryFragment);
                }
                break;

            case 3:
                btnUserImage.setImageResource(R.drawable.user_click);
                btnUserText.setTextColor(Color.parseColor("#4bc7c7"));
                if (moreFragment == null) {
                    moreFragment = new MoreFragment();
                    transaction.add(R.id.content, moreFragment, "user");
                } else {
                    transaction.show(moreFragment);
                    // Reopening the more tab refreshes its data at most once per 2000 ms. curTime
                    // starts at 0, so the first reopen always refreshes, while the first-time add
                    // never calls getData here.
                    if ((System.currentTimeMillis() - curTime) > 2000) {
                        Log.i("time_tag", "1111111");
                        curTime = System.currentTimeMillis();
                        moreFragment.getData();
                    }
                }
                break;

        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // with the risk that this change is missing from the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already created are hidden; each field stays null until its tab is first
        // opened.
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (communityMainFragment != null) {
            transaction.hide(communityMainFragment);
        }
        if (discoveryFragment != null) {
            transaction.hide(discoveryFragment);
        }
        if (moreFragment != null) {
            transaction.hide(moreFragment);
        }
    }

    /**
     * Resets all four icons to their plain drawables and all four labels to the gray text color,
     * so that setTabSelection can then highlight exactly one tab.
     */
    private void clearTabSelection() {

        btnHomeImage.setImageResource(R.drawable.home);
        btnFindImage.setImageResource(R.drawable.find);
        btnShequImage.setImageResource(R.drawable.shequ);

        btnUserImage.setImageResource(R.drawable.user);
        txtHome.setTextColor(getResources().getColor(R.color.gray_text_color));
        btnUserText.setTextColor(getResources().getColor(R.color.gray_text_color));

        btnFindText.setTextColor(getResources().getColor(R.color.gray_text_color));
        btnShequText.setTextColor(getResources().getColor(R.color.gray_text_color));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 60 starts a child binding for the uid saved in preferences, with an empty
        // second argument.
        if (resultCode == 60) {
            String uid = Arad.preferences.getString("uid");
            dao.bindChild(uid, "");
        }
        // MoreFragment starts settings through this activity, so its result is handed on.
        if (moreFragment != null) moreFragment.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * 保存当前选中的页签位置
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key to reselect the tab after recreation.
        outState.putInt("position", curPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the application-wide isShowAd flag is false once this
        // screen is gone.
        App.getInstance().isShowAd = false;
    }
}
