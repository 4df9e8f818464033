package com.testin.agent.crash;

import com.testin.agent.data.CrashInfo;

/**
 * Reports a crash (type 10) off the crashing thread. reported is set when it ends, so the waiting
 * submitCrash always returns.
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
		try {
			handler.reportCrashInfo(new CrashInfo(10, cs, et, uid));
		} finally {
			handler.reported = true;
		}
	}
}
