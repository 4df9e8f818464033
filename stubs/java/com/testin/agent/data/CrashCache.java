// Stand-in for the Testin cache of unsent crashes (kept by CrashStorage): loads them as one report and marks them sent or failed.
package com.testin.agent.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.testin.agent.model.ReportItem;
import com.testin.agent.util.CrashStorage;

import org.json.JSONArray;

public class CrashCache {
    private final SharedPreferences prefs;
    private int loaded;

    public CrashCache(Context context) {
        prefs = context.getSharedPreferences(CrashStorage.PREFS, Context.MODE_PRIVATE);
    }

    /** The saved crashes as one "cache" report, or null when there are none. */
    public ReportItem loadCached() {
        JSONArray saved = CrashStorage.load(prefs);
        loaded = saved.length();
        if (loaded == 0) {
            return null;
        }
        ReportItem item = new ReportItem();
        item.setAction("cache");
        item.setData(saved);
        return item;
    }

    /** Drops the first count saved crashes; -1 drops all that loadCached returned. */
    public void markSent(int count) {
        synchronized (CrashStorage.class) {
            JSONArray saved = CrashStorage.load(prefs);
            int n = count < 0 ? loaded : count;
            JSONArray rest = new JSONArray();
            for (int i = n; i < saved.length(); i++) {
                rest.put(saved.opt(i));
            }
            prefs.edit().putString(CrashStorage.KEY, rest.toString()).commit();
        }
    }

    /** Counts a failed sending of the saved crashes; they stay saved for the next report. */
    public void markFailed(int count) {
        prefs.edit().putInt("failed", prefs.getInt("failed", 0) + 1).commit();
    }
}
