// Stand-in for the Testin crash agent's ReportExceptionThread (the agent isn't served): part of its crash reporting.
package com.testin.agent.crash;

import com.testin.agent.data.CrashInfo;

/**
 * Reports a caught exception (type 11) in the background, then sets exceptionReported.
 */
class ReportExceptionThread extends Thread {
	private final CrashHandler handler;
	private final int cs;
	private final String et;
	private final String uid;

	ReportExceptionThread(CrashHandler handler, int cs, String et, String uid) {
		this.handler = handler;
		this.cs = cs;
		this.et = et;
		this.uid = uid;
	}

	@Override
	public void run() {
		try {
			handler.reportCrashInfo(new CrashInfo(11, cs, et, uid));
		} finally {
			handler.exceptionReported = true;
		}
	}
}
