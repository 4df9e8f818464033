// Stand-in for the umeng social service: gives the shared share configuration, authorizes this
// device's user at a platform (no platform server: the account is the device's own there) and shares
// its content and media to a platform, which succeeds when the configuration lists that platform.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.Locale;
import java.util.UUID;

public class UMSocialService {
    private final SocializeEntity entity = new SocializeEntity();

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    /** Answers "uid" (the user's id at the platform, one per device) and a fresh "access_token". */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Bundle value = new Bundle();
        value.putString("uid", platform.name().toLowerCase(Locale.ROOT) + "_" + device);
        value.putString("access_token", UUID.randomUUID().toString());
        listener.onComplete(value, platform);
    }

    public SocializeEntity getEntity() {
        return entity;
    }

    public void setShareContent(String content) {
        entity.content = content;
    }

    public void setShareMedia(UMImage media) {
        entity.media = media;
    }

    /** Answers 200 for a platform of the configuration's platforms, -1 for any other. */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        entity.platform = platform;
        listener.onComplete(platform, getConfig().getPlatforms().contains(platform) ? 200 : -1, entity);
    }
}
