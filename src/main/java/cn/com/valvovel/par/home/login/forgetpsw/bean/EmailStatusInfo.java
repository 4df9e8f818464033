/*
 * Carries an account's recovery status as three strings: mail status yxzt, bound mail bdyx and
 * question status wtzt. SelectWayActivity reads the first such record to decide which recovery
 * ways it makes clickable.
 */
package cn.com.valvovel.par.home.login.forgetpsw.bean;

/**
 * 密保邮箱信息
 *
 */
public class EmailStatusInfo {
    public EmailStatusInfo(){}
    /**
     * Arguments follow the field order yxzt, bdyx, wtzt, using the status codes noted on each
     * field.
     */
    public EmailStatusInfo(String yxzt,String bdyx,String wtzt)
    {
        this.yxzt = yxzt;
        this.bdyx = bdyx;
        this.wtzt = wtzt;
    }
    private String yxzt ;//邮箱状态（3，邮箱激活；2，邮箱未激活；1，未绑定）
    private String bdyx ;//绑定邮箱
    private String wtzt ;//问题状态 （1，已设置）

    public String getYxzt() {
        return yxzt;
    }

    public void setYxzt(String yxzt) {
        this.yxzt = yxzt;
    }

    public String getBdyx() {
        return bdyx;
    }

    public void setBdyx(String bdyx) {
        this.bdyx = bdyx;
    }

    public String getWtzt() {
        return wtzt;
    }

    public void setWtzt(String wtzt) {
        this.wtzt = wtzt;
    }
}
