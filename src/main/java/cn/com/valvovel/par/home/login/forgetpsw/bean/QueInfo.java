/*
 * Describes one security question by its number wtbh, its text wtnr and an optional answer type
 * dalx. It has the same wtbh and dalx fields as AnsInfo.
 */
package cn.com.valvovel.par.home.login.forgetpsw.bean;

/**
 * 问题类
 *
 */
public class QueInfo {

    public QueInfo(){}
    public QueInfo(String wtbh,String wtnr,String dalx)
    {
        this.wtbh = wtbh;
        this.wtnr = wtnr;
        this.dalx = dalx;
    }
    /**
     * Leaves dalx null when no answer type is given.
     */
    public QueInfo(String wtbh,String wtnr)
    {
        this.wtbh = wtbh;
        this.wtnr = wtnr;
    }

    //答案类型
    private String dalx;

    public String getDalx() {
        return dalx;
    }

    public void setDalx(String dalx) {
        this.dalx = dalx;
    }

    public String getWtbh() {
        return wtbh;
    }

    public void setWtbh(String wtbh) {
        this.wtbh = wtbh;
    }

    public String getWtnr() {
        return wtnr;
    }

    public void setWtnr(String wtnr) {
        this.wtnr = wtnr;
    }

    private String wtbh;//问题编号
    private String wtnr;//问题内容
}
