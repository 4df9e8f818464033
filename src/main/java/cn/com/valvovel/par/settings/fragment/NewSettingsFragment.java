/*
 * Builds the settings menu, sends each row to its screen and runs logout. Rows other than common
 * questions and about go through App.unLogin first and open only when it returns false. The
 * user-info screen is started for a result, and the hosting activity forwards that result to
 * onFragmentResult, which sets the changed flag. back() turns the flag into the activity's result
 * when the settings screen closes. Logout clears the stored session and opens the login screen.
 */
package cn.com.valvovel.par.settings.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.home.login.forgetpsw.PswProActivity;
import cn.com.valvovel.par.settings.activity.AboutSoftwareActivity;
import cn.com.valvovel.par.settings.activity.ChildrenManageActivity;
import cn.com.valvovel.par.settings.activity.CommonQuestionActivity;
import cn.com.valvovel.par.settings.activity.UpdatePasswordActivity;
import cn.com.valvovel.par.settings.activity.UserInfoActivity;
import cn.com.valvovel.par.utils.Dialog;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.listener.onFragmentResultListener;

import com.talroro.arad.Arad;
import com.talroro.arad.base.BaseFragment;

/**
 * 设置菜单（settingsActivity 中）：个人信息、修改密码、孩子管理、密码保护、常见问题、关于、退出登录。
 * 个人信息有改动（结果 104）时，返回"更多"页面的结果为 501，让它刷新头像和名字。
 */
public class NewSettingsFragment extends BaseFragment implements onFragmentResultListener, View.OnClickListener {

    // 个人信息的请求码
    private static final int REQUEST_USER_INFO = 100;

    /**
     * Kept as a field so onResume can change its visibility after the view is built.
     */
    private View logout;
    // 个人信息是否改过
    private boolean changed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.par_new_settings_fragment, container, false);
        view.findViewById(R.id.ll_settings_userinfo).setOnClickListener(this);
        view.findViewById(R.id.ll_settings_password).setOnClickListener(this);
        view.findViewById(R.id.ll_settings_children).setOnClickListener(this);
        view.findViewById(R.id.ll_settings_pswpro).setOnClickListener(this);
        view.findViewById(R.id.ll_settings_question).setOnClickListener(this);
        view.findViewById(R.id.ll_settings_about).setOnClickListener(this);
        logout = view.findViewById(R.id.tv_settings_logout);
        logout.setOnClickListener(this);
        return view;
    }

    /**
     * Visibility is set here rather than in onCreateView, so it follows login changes made on
     * other screens before the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 未登录时不显示退出登录
        logout.setVisibility(App.isLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.ll_settings_userinfo:
                // Guarded rows open nothing when App.unLogin returns true.
                if (!App.unLogin(activity)) {
                    // 结果经 settingsActivity 转到 onFragmentResult
                    IntentUtil.start_activity_for_result(activity, UserInfoActivity.class, REQUEST_USER_INFO);
                }
                break;
            case R.id.ll_settings_password:
                if (!App.unLogin(activity)) {
                    IntentUtil.start_activity(activity, UpdatePasswordActivity.class);
                }
                break;
            case R.id.ll_settings_children:
                if (!App.unLogin(activity)) {
                    IntentUtil.start_activity(activity, ChildrenManageActivity.class);
                }
                break;
            case R.id.ll_settings_pswpro:
                if (!App.unLogin(activity)) {
                    IntentUtil.start_activity(activity, PswProActivity.class);
                }
                break;
            case R.id.ll_settings_question:
                IntentUtil.start_activity(activity, CommonQuestionActivity.class);
                break;
            case R.id.ll_settings_about:
                IntentUtil.start_activity(activity, AboutSoftwareActivity.class);
                break;
            case R.id.tv_settings_logout:
                // Logout only runs from the confirm button; cancel just dismisses.
                Dialog.showCustomDialog(activity, null, "确定退出登录？", R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true);
                break;
        }
    }

    /**
     * 退出登录：标记已退出，像应用的其他退出一样清掉当前孩子、帐号、密码、token 和个人信息；
     * 关闭主界面和设置，打开登录页（启动页在未登录时也去登录页）。
     */
    private void logout() {
        // Order matters here. The child keys are built from the stored uid, so they are cleared
        // before uid itself is emptied; otherwise they would be written under the bare prefix and
        // the real entries would remain.
        App.isLogin = false;
        Arad.preferences.putString("isExit", "1");
        Arad.preferences.putString("child_uid" + Arad.preferences.getString("uid"), "");
        Arad.preferences.putString("child_name", "");
        Arad.preferences.putString("child_class_id" + Arad.preferences.getString("uid"), "");
        Arad.preferences.putString("account", "");
        Arad.preferences.putString("psw", "");
        Arad.preferences.putString("uid", "");
        Arad.preferences.putString("token", "");
        Arad.preferences.putString("refresh_token", "");
        Arad.preferences.putString("username", "");
        Arad.preferences.putString("realname", "");
        Arad.preferences.putString("telephone", "");
        Arad.preferences.putString("sex", "");
        Arad.preferences.putString("headurl", "");
        // Flushed once, after all the values are cleared.
        Arad.preferences.flush();

        // The activity is read before it is finished and used to start the login screen. The main
        // activity is closed too when App still holds one.
        Activity activity = getActivity();
        IntentUtil.start_activity(activity, LoginActivity.class);
        if (App.getInstance().mainActivity != null) {
            App.getInstance().mainActivity.finish();
        }
        activity.finish();
    }

    /**
     * The flag is set without looking at the codes, so any forwarded result counts as a change.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // settingsActivity 只转来 RESULT_OK 和 104（UserInfoActivity 改了个人信息）
        changed = true;
    }

    /**
     * 设置界面关闭前调用：个人信息改过时把结果 501 交给"更多"页面
     */
    public void back() {
        // Without a change, the activity's result is left as it is.
        if (changed) {
            getActivity().setResult(501);
        }
    }
}
