// Stand-in for the Testin local crash store: formats crash records and keeps unsent ones in the app's preferences.
package com.testin.agent.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.testin.agent.TestinAgent;
import com.testin.agent.data.CrashInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashStorage {
    public static final String PREFS = "testin_crash";
    public static final String KEY = "cached";

    /** Adds the crash to the saved, not yet sent ones. */
    public static synchronized void save(Context context, CrashInfo info) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        JSONArray saved = load(prefs);
        saved.put(info.getType() == 11 ? formatException(info) : formatSubmit(info));
        prefs.edit().putString(KEY, saved.toString()).commit();
    }

    public static JSONArray load(SharedPreferences prefs) {
        try {
            return new JSONArray(prefs.getString(KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static JSONObject formatSubmit(CrashInfo info) {
        return format(info, "crash");
    }

    public static JSONObject formatException(CrashInfo info) {
        return format(info, "exception");
    }

    private static JSONObject format(CrashInfo info, String kind) {
        JSONObject json = new JSONObject();
        try {
            json.put("kind", kind);
            json.put("ak", TestinAgent.getAppKey());
            json.put("ch", TestinAgent.getChannel());
            json.put("cs", info.getCs());
            json.put("et", info.getEt());
            json.put("uid", info.getUid());
            json.put("tm", info.getTime());
        } catch (JSONException e) {
            // the keys are fixed, so put never fails
        }
        return json;
    }
}
