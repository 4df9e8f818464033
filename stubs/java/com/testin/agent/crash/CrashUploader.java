// Stand-in for the Testin crash agent's CrashUploader (the agent isn't served): part of its crash reporting.
package com.testin.agent.crash;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a JSON report to the crash service and returns the reply body. The action and the network
 * type go in the query string.
 */
public class CrashUploader {
	public static String upload(String url, String body, String action, int network) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url + "?action="
				+ URLEncoder.encode(action, "UTF-8") + "&nt=" + network).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				reply.write(buf, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
