/*
 * Immutable event: the status code is fixed in the constructor and only read afterwards.
 */
package cn.com.valvovel.par.home.bean;

/**
 * 通过Arad.bus发送的事件。status 0：H5窗口关闭（刷新余额）；1：首页重新显示
 */
public class EventBean {
    private int status;

    public EventBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
