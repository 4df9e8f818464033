// Stand-in for the Testin crash record: type 10 is a crash submit, 11 a reported exception.
package com.testin.agent.data;

import com.testin.agent.util.AgentUtil;

public class CrashInfo {
    private final int type;
    private final int cs;
    private final String et;
    private final String uid;
    private final long time;

    public CrashInfo(int type, int cs, String et, String uid) {
        this.type = type;
        this.cs = cs;
        this.et = et;
        this.uid = uid;
        this.time = AgentUtil.getTime();
    }

    public int getType() {
        return type;
    }

    public int getCs() {
        return cs;
    }

    public String getEt() {
        return et;
    }

    public String getUid() {
        return uid;
    }

    public long getTime() {
        return time;
    }
}
