package com.talroro.arad;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.talroro.arad.core.IHTTP;

import org.greenrobot.eventbus.EventBus;

/**
 * The framework's shared objects. AradApplication.onCreate sets them before the app's own code
 * runs.
 */
public class Arad {

    /**
     * The application context, for requests whose caller is neither an activity nor a fragment.
     */
    public static Context app;

    public static Preferences preferences;

    public static Picasso imageLoader;

    public static EventBus bus;

    /**
     * The HTTP client every IDao sends its requests through.
     */
    public static IHTTP http;
}
