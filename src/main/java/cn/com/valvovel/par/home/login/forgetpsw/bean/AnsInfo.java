/*
 * Holds one answer to a security question: the wtbh key, the wtda value and an optional answer
 * type dalx. It can be filled through any of its three constructors or through the setters.
 */
package cn.com.valvovel.par.home.login.forgetpsw.bean;

/**
 * 回答问题类
 *
 */
public class AnsInfo {
   private String wtbh;
    private String wtda;
    //答案类型
    private String dalx;

    /**
     * The two-argument form leaves dalx null.
     */
    public AnsInfo(String wtbh, String wtda) {
        this.wtbh = wtbh;
        this.wtda = wtda;
    }
    public AnsInfo(){};
    public AnsInfo(String wtbh,String wtda,String dalx)
    {
        this.wtbh = wtbh;
        this.wtda = wtda;
        this.dalx = dalx;
    }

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

    public String getWtda() {
        return wtda;
    }

    public void setWtda(String wtda) {
        this.wtda = wtda;
    }
}
