// Stand-in for the Testin agent log: writes to the Android log when local debugging is on.
package com.testin.agent.base;

import android.util.Log;

public class AgentLog {
    public static boolean enabled;

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }
}
