/*
 * Serves the login hook of a social SDK: onLogin stores the SDK's listener in LoginActivity's
 * static field, then starts that activity from the given context.
 */
package cn.com.valvovel.par.home.login.bean;

import android.content.Context;
import android.content.Intent;

import cn.com.valvovel.par.home.login.activity.LoginActivity;

import com.umeng.comm.core.login.AbsLoginImpl;
import com.umeng.comm.core.login.LoginListener;

/**
 * 登录时打开LoginActivity，并把登录回调交给它
 */
public class ThirdPartyLoginImpl extends AbsLoginImpl {

    @Override
    protected void onLogin(Context context, LoginListener loginListener) {
        // The static field holds one listener at a time, so a second login before the first ends
        // replaces it. It is set before startActivity so it is in place when LoginActivity starts.
        LoginActivity.listener = loginListener;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
