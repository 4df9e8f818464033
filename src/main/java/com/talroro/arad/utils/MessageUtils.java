/*
 * Shows a message as a toast by building it with Toast.makeText and showing it at once, for a
 * short or a long time.
 */
package com.talroro.arad.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts.
 */
public class MessageUtils {

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
