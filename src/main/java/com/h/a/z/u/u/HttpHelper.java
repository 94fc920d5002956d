/*
 * makeRequest runs request on a new thread: it URL-encodes the name/value pairs, sends them in the
 * URL for GET or as a form body for POST, and returns the body of a 200 reply. Any exception ends
 * in onFailure with its message; otherwise onSuccess gets the bytes.
 */
package com.h.a.z.u.u;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain HTTP requests off the UI thread. The listener hears on the request's own thread.
 */
public class HttpHelper {

	public interface IReceiveListener {
		void onSuccess(byte[] data) throws Exception;

		void onFailure(String message);
	}

	public static final int TIMEOUT = 15000;

	/** keyValues holds names and values in turn: {"a", "1", "b", "2"}. */
	public static void makeRequest(final boolean post, final String url, final IReceiveListener listener,
			final String[] keyValues) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] data;
				try {
					data = request(post, url, keyValues);
				} catch (Exception e) {
					PluginUtils.println("request failed: " + url + " " + e);
					if (listener != null) {
						// A null exception message arrives as "null".
						listener.onFailure(String.valueOf(e.getMessage()));
					}
					return;
				}
				// A listener that throws in onSuccess only gets a stack trace, never a second call
				// to onFailure.
				try {
					if (listener != null) {
						listener.onSuccess(data);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	static byte[] request(boolean post, String url, String[] keyValues) throws Exception {
		StringBuilder query = new StringBuilder();
		// i + 1 < length drops an odd trailing name: {"a","1","b"} gives "a=1".
		for (int i = 0; keyValues != null && i + 1 < keyValues.length; i += 2) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(keyValues[i + 1] == null ? "" : keyValues[i + 1], "UTF-8"));
		}
		String target = url;
		if (!post && query.length() > 0) {
			// Adds to an existing query: "x?p=1" with a=1 becomes "x?p=1&a=1".
			target = url + (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try {
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			// Any other status, including 201 or 204, throws "HTTP <code>".
			if (code != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + code);
			}
			return CommonUtil.readAll(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}
}
