// Stand-in for the wkvideoplayer DLNA search service.
package com.android.tedcoder.wkvideoplayer.dlna.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.tedcoder.wkvideoplayer.dlna.engine.DLNAContainer;

/**
 * There are no network renderers to find, so it adds none; stopping it empties the list.
 */
public class DLNAService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        DLNAContainer.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
