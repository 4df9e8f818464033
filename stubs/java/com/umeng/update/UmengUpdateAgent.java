// Stand-in for the umeng update agent: there is no update service, so a check finds no update.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    private static boolean deltaUpdate = true;
    private static boolean updateOnlyWifi = true;

    public static void setDeltaUpdate(boolean delta) {
        deltaUpdate = delta;
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void forceUpdate(Context context) {
        Log.i("UmengUpdateAgent", "no update (delta " + deltaUpdate + ", wifi only " + updateOnlyWifi + ")");
    }
}
