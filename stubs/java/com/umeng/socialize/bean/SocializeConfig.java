// Stand-in for the umeng social share configuration: keeps the platforms, their order and the SSO handlers given.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
    private static final SocializeConfig config = new SocializeConfig();
    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
    private final List<SHARE_MEDIA> order = new ArrayList<SHARE_MEDIA>();
    private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new EnumMap<SHARE_MEDIA, UMSsoHandler>(SHARE_MEDIA.class);

    public static SocializeConfig getSocializeConfig() {
        return config;
    }

    public void setPlatforms(SHARE_MEDIA... media) {
        platforms.clear();
        platforms.addAll(Arrays.asList(media));
    }

    public List<SHARE_MEDIA> getPlatforms() {
        return platforms;
    }

    /**
     * This stub only keeps the order, and nothing reads it; the umeng share panel lists its
     * platforms in the order given here.
     */
    public void setPlatformOrder(SHARE_MEDIA... media) {
        order.clear();
        order.addAll(Arrays.asList(media));
    }

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getPlatform(), handler);
    }
}
