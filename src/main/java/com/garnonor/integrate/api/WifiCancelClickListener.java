/*
 * Click handler for the stop button of the non-WiFi update dialog. It passes the activity and the
 * init callback to SDKGarnonor.abortVersionCheck.
 */
package com.garnonor.integrate.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.garnonor.integrate.callback.GameInitCallBack;

final class WifiCancelClickListener implements DialogInterface.OnClickListener {

	private final Activity activity;
	private final GameInitCallBack initCallBack;
	final WifiUpdateDialogTask parentTask;

	WifiCancelClickListener(WifiUpdateDialogTask parentTask, Activity activity, GameInitCallBack initCallBack) {
		this.parentTask = parentTask;
		this.activity = activity;
		this.initCallBack = initCallBack;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The SDK instance is reached through the parent dialog task's owning response handler,
		// which is why the listener keeps the parent task.
		SDKGarnonor.abortVersionCheck(parentTask.owner.sdk, activity, initCallBack);
	}
}
