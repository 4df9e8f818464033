/*
 * Plain mutable holder for one login reply: each field has a getter and setter that store and
 * return the value unchanged, with no checks or conversion. Until a setter runs, ret is 0 and
 * every String field is null, so an instance that was never filled already reads as ret 0.
 */
package cn.com.valvovel.par.home.login.bean;

/**
 * User/login 的整个返回，ret 为 0 时登录成功
 */
public class Users {
    /**
     * The only numeric field; every other value, including uid and sex, is kept as text.
     */
    private int ret;
    private String msg;
    private String uid;
    private String username;
    private String realname;
    private String telephone;
    /**
     * The token pair is stored exactly as set; nothing in this class checks or renews it.
     */
    private String access_token;
    private String refresh_token;
    //性别 1 男 2 女
    private String sex;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
