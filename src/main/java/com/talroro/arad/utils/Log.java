package com.talroro.arad.utils;

/**
 * Debug logging under one tag.
 */
public class Log {

    private static final String TAG = "Arad";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
