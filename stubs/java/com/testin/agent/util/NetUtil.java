// Stand-in for the Testin network utilities.
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity, and the crash service's address: a host that can't be had, so uploads fail and reports
 * are kept locally.
 */
public class NetUtil {
    public static final String HOST = "http://crash.service.example";

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String buildUrl(String path) {
        return HOST + path;
    }
}
