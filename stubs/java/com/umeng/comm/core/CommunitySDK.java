// Stand-in for the umeng community SDK's entry point: signs the given user in locally (no community server).
package com.umeng.comm.core;

import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

public class CommunitySDK {

    /** Signs the given user in as the community's current user and answers 200 with that user. */
    public void loginToUmengServer(Context context, CommUser user, LoginListener listener) {
        listener.onStart();
        CommConfig.getConfig().loginedUser = user;
        listener.onComplete(200, user);
    }

    /** Gives the signed-in user the portrait at url and answers with that url. */
    public void updateUserProtrait(String url, Listeners.SimpleFetchListener<PortraitUploadResponse> listener) {
        CommUser user = CommConfig.getConfig().loginedUser;
        if (user != null) {
            user.iconUrl = url;
        }
        PortraitUploadResponse response = new PortraitUploadResponse();
        response.mIconUrl = url;
        listener.onComplete(response);
    }
}
