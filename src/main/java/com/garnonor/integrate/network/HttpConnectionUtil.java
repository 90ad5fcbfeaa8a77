/*
 * Sends form-encoded POST requests and hands the response body to a callback. asyncConnect starts
 * a new Thread running SyncConnectRunnable, and syncConnect does the work on the caller's thread.
 * encode builds the body, post sends it, and the callback gets onComplete with the tag or, on any
 * IOException, onFault. Callbacks run on whichever thread made the request.
 */
package com.garnonor.integrate.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * 网络请求：参数以表单方式POST，结果以字符串回调（回调在子线程）
 */
public class HttpConnectionUtil {
	/**
	 * 15 seconds, applied separately to connecting and to each read.
	 */
	private static final int TIMEOUT = 15000;

	public enum HttpMethod {
		/**
		 * Only POST exists, and post always sends POST.
		 */
		POST
	}

	public interface HttpConnectionCallback {
		void onComplete(String result, Object custom);

		void onFault();
	}

	/**
	 * @Description: 在子线程中发起请求
	 */
	public static void asyncConnect(String url, Map<String, Object> params, HttpMethod method, Object tag, HttpConnectionCallback callback) {
		new Thread(new SyncConnectRunnable(url, params, method, tag, callback)).start();
	}

	/**
	 * @Description: 在当前线程中发起请求
	 */
	public static void syncConnect(String url, Map params, HttpMethod method, Object tag, HttpConnectionCallback callback) {
		String result;
		try {
			// Encoding errors, connection failures, non-200 statuses and a malformed URL all
			// arrive as IOException, since MalformedURLException is one, so each ends in onFault.
			result = post(url, encode(params));
		} catch (IOException e) {
			e.printStackTrace();
			callback.onFault();
			return;
		}
		// onComplete sits outside the try, so an exception thrown by the callback is not turned
		// into onFault.
		callback.onComplete(result, tag);
	}

	private static String encode(Map params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Example: {a=1, b="x y"} gives "a=1&b=x+y". Pairs follow the map's iteration
				// order, a null map gives an empty body, and null keys or values become the text
				// "null".
				sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
				sb.append('=');
				sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String post(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200, other 2xx codes included, throws and ends in onFault.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] bytes = new byte[4096];
			int n;
			while ((n = in.read(bytes)) != -1) {
				buffer.write(bytes, 0, n);
			}
			in.close();
			// The body is decoded as UTF-8 whatever charset the response declares.
			return buffer.toString("UTF-8");
		} finally {
			// disconnect runs in finally, so the connection is released on failure too.
			conn.disconnect();
		}
	}
}
