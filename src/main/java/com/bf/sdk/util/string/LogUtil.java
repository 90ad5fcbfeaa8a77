/*
 * Thin wrappers over android.util.Log: d takes the caller's tag, e always uses "BFSDK".
 * String.valueOf logs a null message as "null" instead of failing.
 */
package com.bf.sdk.util.string;

import android.util.Log;

/**
 * BF SDK日志
 */
public class LogUtil {

	private static final String TAG = "BFSDK";

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
