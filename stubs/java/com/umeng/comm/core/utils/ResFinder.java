// Stand-in for the umeng community resource finder: view ids by name for the stand-in's code-built views.
package com.umeng.comm.core.utils;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ResFinder {
    private static final Map<String, Integer> ids = new HashMap<String, Integer>();

    public static synchronized int getId(String name) {
        Integer id = ids.get(name);
        if (id == null) {
            id = View.generateViewId();
            ids.put(name, id);
        }
        return id;
    }
}
