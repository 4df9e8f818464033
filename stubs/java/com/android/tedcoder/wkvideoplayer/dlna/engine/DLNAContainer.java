// Stand-in for the wkvideoplayer list of DLNA renderers found on the network (names).
package com.android.tedcoder.wkvideoplayer.dlna.engine;

import java.util.ArrayList;
import java.util.List;

public class DLNAContainer {
    private static final DLNAContainer instance = new DLNAContainer();
    private final List<String> devices = new ArrayList<String>();

    public static DLNAContainer getInstance() {
        return instance;
    }

    public synchronized void clear() {
        devices.clear();
    }
}
