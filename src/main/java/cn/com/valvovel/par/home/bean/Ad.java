package cn.com.valvovel.par.home.bean;

/**
 * 首页广告（biz/Billboards 的 data 项）。open 为 "pay" 时点击打开充值页面
 */
public class Ad {
    //图片地址
    private String img_url;
    //点击动作
    private String open;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }
}
