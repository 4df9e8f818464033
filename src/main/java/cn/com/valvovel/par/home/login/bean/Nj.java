/*
 * Holds two string properties, njmc and xd, each with a plain getter and setter.
 */
package cn.com.valvovel.par.home.login.bean;

public class Nj {
    private String njmc;
    private String xd;

    public String getNjmc() {
        return njmc;
    }

    public void setNjmc(String njmc) {
        this.njmc = njmc;
    }

    public String getXd() {
        return xd;
    }

    public void setXd(String xd) {
        this.xd = xd;
    }
}
