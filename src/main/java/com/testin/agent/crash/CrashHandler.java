/*
 * Handles uncaught exceptions by uploading the crash's stack trace together with any cached
 * earlier report, and stores the crash locally instead when offline or when the upload fails or is
 * refused. The crashing thread starts a SubmitCrashThread and polls the volatile reported flag,
 * which reportCrashInfo sets when it finishes. It then passes control to the handler that was the
 * default when this one was built.
 */
package com.testin.agent.crash;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.testin.agent.base.AgentLog;
import com.testin.agent.data.CrashCache;
import com.testin.agent.data.CrashInfo;
import com.testin.agent.model.ReportItem;
import com.testin.agent.util.AgentUtil;
import com.testin.agent.util.CrashStorage;
import com.testin.agent.util.DeviceInfo;
import com.testin.agent.util.NetUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	/**
	 * Volatile so the polling loop in submitCrash sees the reporting thread's write; once true,
	 * later crashes skip reporting.
	 */
	volatile boolean reported = false;
	boolean exceptionReported = false; 
	Context context;
	private CrashHandler(Context context) {
		this.context = context;
		saveDefaultHandler();
	}
	/**
	 * The first call's Context is kept; later arguments are ignored.
	 */
	public static CrashHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CrashHandler(context);
		}
		return instance;
	}
	private Thread.UncaughtExceptionHandler defaultHandler;
	private void saveDefaultHandler() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	void reportCrashInfo(CrashInfo crashtrace) {
		ReportItem reportinfo = new ReportItem();
		CrashCache cache = new CrashCache(this.context);
		ReportItem cacheinfo = cache.loadCached();
		// Offline: store the crash for a later attempt and finish at once.
		if (!NetUtil.isConnected(this.context)) {
			CrashStorage.save(this.context, crashtrace);
			AgentLog.info("TesetinCrashHandler", "Current network is disconnected or disabled");
			reported = true;
			return;
		}
		// Type 10 goes out as action submit and 11 as exception; other types get no action or
		// data.
		switch (crashtrace.getType()) {
		case 10:
			reportinfo.setAction("submit");
			reportinfo.setData(CrashStorage.formatSubmit(crashtrace));
			break;
		case 11:
			reportinfo.setAction("exception");
			reportinfo.setData(CrashStorage.formatException(crashtrace));
			break;
		default:
			break;
		}
		JSONArray reportls = new JSONArray();
		reportls.put(reportinfo.toJson());
		// The cached report shares this upload, so the same reply marks it sent or failed.
		if (cacheinfo != null) {
			reportls.put(cacheinfo.toJson());
		}
		try {
			AgentUtil.updateTime((Long) null);
			int network = DeviceInfo.getNetworkType(this.context);
			String reply = CrashUploader.upload(NetUtil.buildUrl("/cpi/crash"), reportls.toString(),
					"submore", network);
			if (TextUtils.isEmpty(reply)) {
				CrashStorage.save(this.context, crashtrace);
				return;
			}
			JSONObject jsonobj = new JSONObject(reply);
			// Only an en value of 0 counts as success; a missing key throws into the catch, which
			// also stores the crash.
			switch (jsonobj.getInt("en")) {
			case 0:
				if (cacheinfo != null) {
					cache.markSent(-1);
				}
				break;
			default:
				CrashStorage.save(this.context, crashtrace);
				if (cacheinfo != null) {
					cache.markFailed(-1);
				}
				break;
			}
		} catch (Exception e) {
			CrashStorage.save(this.context, crashtrace);
			logException(e);
		} finally {
			reported = true;
		}
	}
	/**
	 * Failures while uploading are only logged, so reporting an error never re-enters itself.
	 */
	public static void logException(Exception e) {
		try {
			JSONObject exceptionobj = new JSONObject();
			exceptionobj.put("et", AgentUtil.getStackTrace(e));
			CrashUploader.upload(NetUtil.buildUrl("/cpi/crash"), exceptionobj.toString(), "sdkcatch",
					30000);
		} catch (Exception e2) {
			AgentLog.warn("TesetinCrashHandler",
					"Exception: " + e2.toString());
		}

	}
	/**
	 * Blocks the caller, polling every millisecond, until reported turns true.
	 */
	public void submitCrash(int cs, String et, String uid) {
		if (context == null) {
			logException(new Exception("mContext is null"));
			return;
		}
		AgentUtil.updateTime((Long) null);
		new SubmitCrashThread(this, cs, et, uid).start();
		// block until the submit thread has finished reporting
		while (!reported) {
			try {
				Thread.sleep(1);
			} catch (Exception e) {
				logException(e);
			}
		}
	}
	public void reportException(int cs, String et, String uid) {
		if (context == null) {
			return;
		}
		if (exceptionReported) {
			AgentLog.warn("TesetinCrashHandler",
					"Exception info is reported");
			return;
		}
		AgentUtil.updateTime((Long) null);
		new ReportExceptionThread(this, cs, et, uid).start();
	}
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// A crash after a report has finished kills the process instead of reporting again.
		if (reported) {
			AgentLog.warn("TesetinCrashHandler", "Crash info is reported");
			Process.killProcess(Process.myPid());
			return;
		}
		String crashInfo = AgentUtil.getStackTrace(e);
		submitCrash(0, crashInfo, "");
		defaultHandler.uncaughtException(t, e);
	}
}
