/*
 * Supplies a fixed Umeng community identity from the name, id and image URL given to the
 * constructor. onLogin reports success to the listener at once with code 200, without any network
 * request; gender is always FEMALE and level 1.
 */
package cn.com.valvovel.par.home.login.activity;

import android.content.Context;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.login.AbsLoginImpl;
import com.umeng.comm.core.login.LoginListener;

public class ThirdLoginActivity extends AbsLoginImpl {
    private String name;
    private String id;
    private String imgurl;
    public ThirdLoginActivity(String name,String id,String imgurl){
        this.name = name;
        this.id = id;
        this.imgurl = imgurl;
    }

    @Override
    protected void onLogin(Context context, LoginListener loginListener) {
        CommUser loginedUser= new CommUser(id);
        loginedUser.name=name;
        loginedUser.source= Source.SELF_ACCOUNT;
        loginedUser.gender = CommUser.Gender.FEMALE;
        loginedUser.level = 1;
        loginedUser.iconUrl=imgurl;
        loginListener.onComplete(200,loginedUser);
    }
}
