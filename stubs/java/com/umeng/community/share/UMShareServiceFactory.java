// Stand-in for the umeng community share factory: hands out the one social service.
package com.umeng.community.share;

import com.umeng.socialize.controller.UMSocialService;

public class UMShareServiceFactory {
    private static final UMSocialService service = new UMSocialService();

    public static UMSocialService getSocialService() {
        return service;
    }
}
