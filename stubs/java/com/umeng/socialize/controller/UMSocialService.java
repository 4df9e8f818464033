// Stand-in for the umeng social service: gives the shared share configuration and authorizes this
// device's user at a platform (no platform server: the account is the device's own there).
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Locale;
import java.util.UUID;

public class UMSocialService {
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
}
