/*
 * Logs the outcome of an HTTP request at error level under UploadServer's tag, whether it returns
 * a result or faults.
 */
package com.garnonor.integrate.helper;

import android.util.Log;

import com.garnonor.integrate.network.HttpConnectionUtil;

final class UploadLogCallback implements HttpConnectionUtil.HttpConnectionCallback {

	@Override
	public final void onComplete(String result, Object custom) {
		// The custom argument is ignored; only the result text is logged.
		Log.e(UploadServer.getTag(), result);
	}

	@Override
	public final void onFault() {
		Log.e(UploadServer.getTag(), "onFault...");
	}
}
