/*
 * Plain data holder for the personal-info response, with one getter and setter per field and no
 * checks or conversions.
 */
package cn.com.valvovel.par.settings.bean;

/**
 * User/baseinfo 的整个返回（个人信息），sex 为 "1" 男、"2" 女
 */
public class MeBean {
    private String realname;
    private String username;
    /**
     * Kept as the string code, not a boolean or enum.
     */
    private String sex;
    private String jtzz;
    /**
     * The ID number; the same name is the preference key EditUserSfzhActivity reads and writes.
     */
    private String sfzjh;
    private String telephone;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getSfzjh() {
        return sfzjh;
    }

    public void setSfzjh(String sfzjh) {
        this.sfzjh = sfzjh;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
