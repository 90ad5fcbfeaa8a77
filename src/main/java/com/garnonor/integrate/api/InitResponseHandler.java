/*
 * Handles the server's reply to a version check. A failed request calls
 * SDKGarnonor.abortVersionCheck. A reply that asks for an update posts an update dialog to the UI
 * thread. Every other result, including unparsable JSON, calls finishVersionCheck.
 */
package com.garnonor.integrate.api;

import android.app.Activity;
import android.util.Log;

import com.garnonor.integrate.callback.GameInitCallBack;
import com.garnonor.integrate.network.HttpConnectionUtil;
import com.garnonor.integrate.util.NetWorkUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class InitResponseHandler implements HttpConnectionUtil.HttpConnectionCallback {

	private final Activity activity;
	private final GameInitCallBack initCallBack;
	final SDKGarnonor sdk;

	InitResponseHandler(SDKGarnonor sdk, Activity activity, GameInitCallBack initCallBack) {
		this.sdk = sdk;
		this.activity = activity;
		this.initCallBack = initCallBack;
	}

	@Override
	public final void onFault() {
		SDKGarnonor.abortVersionCheck(sdk, activity, initCallBack);
	}

	@Override
	public final void onComplete(String newVersionString, Object obj) {
		try {
			Log.e("garnonor", newVersionString);
			JSONObject json = new JSONObject(newVersionString);
			// getInt throws JSONException if code is missing, so such a reply lands in the catch
			// and finishes the check rather than aborting it.
			int code = json.getInt("code");
			if (code == 200) {
				boolean needUpdate = json.getJSONObject("data").getBoolean("needUpdate");
				// When needUpdate is true, data must also hold gameVersion and downloadUrl; if
				// either is absent, the catch finishes the check and shows no dialog.
				if (needUpdate) {
					String version = json.getJSONObject("data").getString(
							"gameVersion");
					String downloadUrl = json.getJSONObject("data").getString(
							"downloadUrl");
					// The Wifi dialog task is posted when there is no connection, and the plain
					// one otherwise; both get this handler so their listeners can reach sdk.
					if (!NetWorkUtil.isNetworkConnect(activity)) {
						activity.runOnUiThread(new WifiUpdateDialogTask(this, activity, downloadUrl,
								version, initCallBack));
					} else { // 普通更新对话框
						activity.runOnUiThread(new UpdateDialogTask(this, activity, downloadUrl, version, initCallBack));
					}
				} else {
					SDKGarnonor.finishVersionCheck(sdk, activity);
				}
			} else {
				SDKGarnonor.finishVersionCheck(sdk, activity);
			}
		} catch (JSONException e) {
			SDKGarnonor.finishVersionCheck(sdk, activity);
		}
	}
}
