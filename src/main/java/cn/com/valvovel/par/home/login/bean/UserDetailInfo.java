/*
 * Plain holder of the logged-in user's detail fields, with a getter and setter for each. Every
 * field is a String kept exactly as sent, so this class does no conversion or checking, and any
 * field the reply lacks stays null.
 */
package cn.com.valvovel.par.home.login.bean;

/**
 * User/info 返回的 data（登录用户的详细信息），孩子列表 sonlist 由LoginDao另外解析
 */
public class UserDetailInfo {
    private String realname;
    private String mobile;
    private String sfzjh;
    private String jtgxm;
    /**
     * Kept as text; no set of allowed values is enforced here.
     */
    private String sex;
    private String jtzz;
    private String face;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSfzjh() {
        return sfzjh;
    }

    public void setSfzjh(String sfzjh) {
        this.sfzjh = sfzjh;
    }

    public String getJtgxm() {
        return jtgxm;
    }

    public void setJtgxm(String jtgxm) {
        this.jtgxm = jtgxm;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJtzz() {
        return jtzz;
    }

    public void setJtzz(String jtzz) {
        this.jtzz = jtzz;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
