// Stand-in for the Testin agent utilities: the time of the last report and stack trace text.
package com.testin.agent.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AgentUtil {
    private static long time = System.currentTimeMillis();

    /** Sets the report time; null means now. */
    public static void updateTime(Long t) {
        time = t == null ? System.currentTimeMillis() : t;
    }

    public static long getTime() {
        return time;
    }

    public static String getStackTrace(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
