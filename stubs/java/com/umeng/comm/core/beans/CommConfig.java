// Stand-in for the umeng community configuration: holds the signed-in community user.
package com.umeng.comm.core.beans;

public class CommConfig {
    private static final CommConfig config = new CommConfig();

    public CommUser loginedUser;

    public static CommConfig getConfig() {
        return config;
    }
}
