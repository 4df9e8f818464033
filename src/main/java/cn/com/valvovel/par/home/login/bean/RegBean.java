/*
 * Plain holder with a getter and setter per field of the register reply, so a JSON mapper can fill
 * it by name.
 */
package cn.com.valvovel.par.home.login.bean;

/**
 * User/register 的整个返回，ret 为 0 时注册成功，uid 和 username 是新帐号的
 */
public class RegBean {
    /**
     * A primitive int, so a reply without ret leaves it at 0, the same value as success.
     */
    private int ret;
    private String msg;
    private String uid;
    private String username;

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
}
