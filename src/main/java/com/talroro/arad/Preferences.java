package com.talroro.arad;

import android.content.SharedPreferences;

/**
 * Wraps one SharedPreferences. Puts collect in one editor and are written by flush; a key that
 * was never written reads as "".
 */
public class Preferences {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void flush() {
        editor.commit();
    }
}
