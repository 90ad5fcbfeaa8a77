/*
 * Runnable that shows a modal update prompt warning that the device is not on WiFi. It pairs a
 * continue-download listener, which holds the url and version, with a stop listener, which holds
 * the init callback.
 */
package com.garnonor.integrate.api;

import android.app.Activity;
import android.app.AlertDialog;

import com.garnonor.integrate.callback.GameInitCallBack;

final class WifiUpdateDialogTask implements Runnable {

	private final Activity activity;
	private final GameInitCallBack initCallBack;
	private final String downloadUrl;
	private final String version;
	final InitResponseHandler owner;

	WifiUpdateDialogTask(InitResponseHandler owner, Activity activity, String downloadUrl, String version, GameInitCallBack initCallBack) {
		this.owner = owner;
		this.activity = activity;
		this.downloadUrl = downloadUrl;
		this.version = version;
		this.initCallBack = initCallBack;
	}

	@Override
	public final void run() {
		// Because the dialog cannot be cancelled, it closes only through one of its two buttons.
		// Continue hands off to WifiDownloadClickListener, and stop hands off to
		// WifiCancelClickListener, which reaches the SDK through this task's owner.
		new AlertDialog.Builder(activity)
				.setMessage("游戏版本有更新，你使用的不是WiFi环境，要继续下载吗？")
				.setCancelable(false)
				.setPositiveButton("继续下载", new WifiDownloadClickListener(this, activity, downloadUrl, version))
				.setNegativeButton("停止更新", new WifiCancelClickListener(this, activity, initCallBack)).show();
	}

}
