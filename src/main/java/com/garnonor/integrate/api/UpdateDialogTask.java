/*
 * Runnable that shows a modal update prompt for the activity. Each button gets its own listener:
 * one receives the download address and version, and the other receives the init callback.
 */
package com.garnonor.integrate.api;

import android.app.Activity;
import android.app.AlertDialog;

import com.garnonor.integrate.callback.GameInitCallBack;

final class UpdateDialogTask implements Runnable {

	private final Activity activity;
	private final GameInitCallBack initCallBack;
	private final String downloadUrl;
	private final String version;
	final InitResponseHandler owner;

	UpdateDialogTask(InitResponseHandler owner, Activity activity, String downloadUrl, String version, GameInitCallBack initCallBack) {
		this.owner = owner;
		this.activity = activity;
		this.downloadUrl = downloadUrl;
		this.version = version;
		this.initCallBack = initCallBack;
	}

	@Override
	public final void run() {
		// The dialog is not cancelable, so back presses and outside taps do not close it. The user
		// must choose either update, which is handled by UpdateDownloadClickListener with the url
		// and version, or stop, which is handled by UpdateCancelClickListener with the init
		// callback.
		new AlertDialog.Builder(activity).setMessage("游戏版本有更新，您需要要下载吗？").setCancelable(false).setPositiveButton("更新游戏", new UpdateDownloadClickListener(this, activity, downloadUrl, version)).setNegativeButton("停止更新", new UpdateCancelClickListener(this, activity, initCallBack)).show();
	}
}
