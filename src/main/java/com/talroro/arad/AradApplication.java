package com.talroro.arad;

import android.app.Application;

import com.squareup.picasso.Picasso;
import com.talroro.arad.core.AsyncHTTP;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets up Arad's shared objects in onCreate; a subclass calls super.onCreate() first and can use
 * them afterwards.
 */
public abstract class AradApplication extends Application {

    /**
     * The one preferences file behind Arad.preferences.
     */
    private static final String PREFERENCES_NAME = "arad_preferences";

    /**
     * The subclass's settings, asked for once at the start of onCreate.
     */
    protected AradApplicationConfig config;

    protected abstract AradApplicationConfig appConfig();

    @Override
    public void onCreate() {
        super.onCreate();
        config = appConfig();
        Arad.app = getApplicationContext();
        Arad.preferences = new Preferences(getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE));
        Arad.imageLoader = Picasso.with(this);
        Arad.bus = EventBus.getDefault();
        Arad.http = new AsyncHTTP();
    }
}
