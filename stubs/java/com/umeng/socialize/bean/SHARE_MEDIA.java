// Stand-in for the umeng social platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN_CIRCLE, WEIXIN, QZONE, QQ, SINA
}
