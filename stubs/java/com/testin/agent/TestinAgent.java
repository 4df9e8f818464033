// Stand-in for the Testin crash agent: init installs the app's CrashHandler for uncaught exceptions.
package com.testin.agent;

import android.content.Context;

import com.testin.agent.base.AgentLog;
import com.testin.agent.crash.CrashHandler;

public class TestinAgent {
    private static String appKey;
    private static String channel;

    public static void init(Context context, String key, String chan) {
        appKey = key;
        channel = chan;
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(context.getApplicationContext()));
    }

    public static void setLocalDebug(boolean debug) {
        AgentLog.enabled = debug;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }
}
