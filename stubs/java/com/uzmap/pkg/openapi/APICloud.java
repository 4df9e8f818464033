// Stand-in for the APICloud host program's start-up: keeps the application context its pages run in.
package com.uzmap.pkg.openapi;

import android.content.Context;

public class APICloud {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
