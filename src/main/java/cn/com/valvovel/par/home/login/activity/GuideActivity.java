/*
 * Shows a full-screen, three-page swipeable guide and handles the start button on the last page.
 * Tapping that button blanks the stored account and session values, records that the guide has
 * been seen and opens the home screen. onCreate builds the pages in initView and then wires the
 * pager, the page-dot listener and the button in initData, so the two must run in that order. Page
 * selections from the pager switch the three indicator dots through MyOnPageChangeListener. The
 * seen flag goes to the my_pref preferences file, while account values go through
 * Arad.preferences.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.NewParentHomeActivity;
import cn.com.valvovel.par.home.login.adapter.ViewPagerAdapter;

import com.talroro.arad.Arad;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends MyBaseActivity {
    // 引导视图
    private View view1, view2, view3;
    /**
     * Holds the three guide pages; its page-selected events drive the indicator dots.
     */
    private ViewPager viewPager;
    /**
     * Adapter built over the views list while that list is still empty; the pages are added later
     * in initData.
     */
    private ViewPagerAdapter vpAdapter;
    private ImageView pointImage0, pointImage1, pointImage2;  // 导航原点小图片
    private ArrayList<View> views;  // 引导页视图列表
    private ImageView startBt;      // 启动button
    /**
     * Name of the preferences file, opened in private mode, where setGuided records that the guide
     * was shown.
     */
    private final static String SHAREDPREFERENCES_NAME = "my_pref";
    /**
     * Key that is set to the string "false" once the start button is pressed; it is stored as a
     * string, not a boolean, so it has to be read back with getString.
     */
    private final static String KEY_GUIDE_ACTIVITY     = "guide_activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guide_views);
        ButterKnife.bind(this);
        // initView must run first: initData dereferences viewPager, views, vpAdapter and startBt,
        // which stay null until initView assigns them.
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater mLi = LayoutInflater.from(this);
        view1 = mLi.inflate(R.layout.guide_view01, null);
        view2 = mLi.inflate(R.layout.guide_view02, null);
        if (isTablet(this)) { 
            view1.setBackgroundResource(R.drawable.w01);
            view2.setBackgroundResource(R.drawable.w02);
            view3 = mLi.inflate(R.layout.guide_view03, null);
        } else { 
            view1.setBackgroundResource(R.drawable.w01);
            view2.setBackgroundResource(R.drawable.w02);
            view3 = mLi.inflate(R.layout.guide_view03, null);
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        views = new ArrayList<View>();
        // 初始化adapter
        vpAdapter = new ViewPagerAdapter(views);
        pointImage0 = (ImageView) findViewById(R.id.page0);
        pointImage1 = (ImageView) findViewById(R.id.page1);
        pointImage2 = (ImageView) findViewById(R.id.page2);
        // The start button is looked up inside the third page, not in the activity layout, because
        // it belongs to guide_view03.
        startBt = (ImageView) view3.findViewById(R.id.start_button);
    }

    private void initData() {
        // 滑动监听
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // 给ViewPager设置适配器
        viewPager.setAdapter(vpAdapter);
        // Pages are added after setAdapter, so notifyDataSetChanged is needed for the pager to see
        // them; this order fixes positions 0, 1 and 2, which the dot switch relies on.
        views.add(view1);
        views.add(view2);
        views.add(view3);
        vpAdapter.notifyDataSetChanged();
        startBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startbutton();
            }
        });
    }

    // 滑动调用
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        // 当滑动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        // 当前页面被滑动时调用
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        // 当前新的页面被选中时调用
        @Override
        public void onPageSelected(int position) {//让点图片选中
            // Positions 0 to 2 match the three pages added in initData; each case gives the
            // selected page's dot the focused image and resets the dots next to it, and any other
            // position changes nothing.
            switch (position) {
            case 0:
                pointImage0.setImageDrawable(getResources().getDrawable(
                                                     R.drawable.page_indicator_focused));
                pointImage1.setImageDrawable(getResources().getDrawable(
                                                     R.drawable.page_indicator_unfocused));
                break;
            case 1:
                pointImage1.setImageDrawable(getResources().getDrawable(
                                                     R.drawable.page_indicator_focused));
                pointImage0.setImageDrawable(getResources().getDrawable(
                                                     R.drawable.page_indicator_unfocused));
                pointImage2.setImageDrawable(getResources().getDrawable(
                                                     R.drawable.page_indicator_unfocused));
                break;
            case 2:
                pointImage2.setImageDrawable(getResources().getDrawable(
                                                     R.drawable.page_indicator_focused));
                pointImage1.setImageDrawable(getResources().getDrawable(
                                                     R.drawable.page_indicator_unfocused));
                break;
            }
        }
    }

    // 开始按钮事件：清空保存的账号信息并进入主页
    private void startbutton() {
        // The per-user child keys are built from the current uid, so they must be blanked before
        // uid itself is cleared; e.g. with uid 42 this empties child_uid42 and child_class_id42,
        // while child_name is cleared without a uid suffix.
        Arad.preferences.putString("child_uid" + Arad.preferences.getString("uid"), "");
        Arad.preferences.putString("child_name", "");
        Arad.preferences.putString("child_class_id" + Arad.preferences.getString("uid"), "");
        Arad.preferences.putString("account", "");
        Arad.preferences.putString("psw", "");
        Arad.preferences.putString("uid", "");
        Arad.preferences.putString("username", "");
        Arad.preferences.putString("realname", "");
        Arad.preferences.putString("telephone", "");
        Arad.preferences.putString("token", "");
        Arad.preferences.putString("refresh_token", "");
        Arad.preferences.putString("sex", "");
        Arad.preferences.putString("headurl", "");
        Arad.preferences.flush();
        Intent intent = new Intent();
        // The guide is marked as seen before the home screen is started.
        setGuided();
        intent.setClass(GuideActivity.this, NewParentHomeActivity.class);
        startActivity(intent);
        defaultFinish();
    }

    // 设置键值对，引导页显示完毕
    private void setGuided() {
        SharedPreferences settings = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_GUIDE_ACTIVITY, "false");
        // commit writes synchronously, so the flag is stored before the home screen is launched
        // and this activity is finished.
        editor.commit();
    }

	// 判断是否为平板
	public static boolean isTablet(Context context) {
		// Keeps only the size bits of screenLayout and treats large and extra-large as tablets:
		// size bits of 3 (large) or 4 (xlarge) return true, and 2 (normal) returns false.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
