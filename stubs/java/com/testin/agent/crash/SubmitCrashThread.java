// Stand-in for the Testin crash agent's SubmitCrashThread (the agent isn't served): part of its crash reporting.
package com.testin.agent.crash;

import com.testin.agent.data.CrashInfo;

/**
 * Reports a crash (type 10) off the crashing thread; reportCrashInfo sets reported, which the waiting
 * submitCrash polls.
 */
class SubmitCrashThread extends Thread {
	private final CrashHandler handler;
	private final int cs;
	private final String et;
	private final String uid;

	SubmitCrashThread(CrashHandler handler, int cs, String et, String uid) {
		this.handler = handler;
		this.cs = cs;
		this.et = et;
		this.uid = uid;
	}

	@Override
	public void run() {
		handler.reportCrashInfo(new CrashInfo(10, cs, et, uid));
	}
}
