// Stand-in for the umeng social share entity: what the service shares, and the platform it last shared to.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMImage;

public class SocializeEntity {
    public String content;
    public UMImage media;
    public SHARE_MEDIA platform;
}
