/*
 * Click handler for the update dialog's download button. It starts a download of the given address
 * for the activity through a new DownloadUtil.
 */
package com.garnonor.integrate.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.garnonor.integrate.network.DownloadUtil;

final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {

	private final Activity activity;
	private final String downloadUrl;
	private final String version;
	final UpdateDialogTask parentTask;

	UpdateDownloadClickListener(UpdateDialogTask parentTask, Activity activity, String downloadUrl, String version) {
		this.parentTask = parentTask;
		this.activity = activity;
		this.downloadUrl = downloadUrl;
		this.version = version;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DownloadUtil dl = new DownloadUtil();
		// The saved file is named after the version plus an .apk suffix, so version 2.1 gives
		// 2.1.apk. A fresh DownloadUtil is created on each click.
		dl.download(activity, downloadUrl, version + ".apk");
	}
}
