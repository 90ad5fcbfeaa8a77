/*
 * Builds and shows a horizontal progress dialog for the given activity, storing it in the shared
 * DownloadUtil.dialog field so other code can later update or dismiss it.
 */
package com.garnonor.integrate.network;

import android.app.Activity;
import android.app.ProgressDialog;

final class ProgressDialogRunnable implements Runnable {
    final DownloadUtil downloadUtil;
    private final Activity activity;
    private final String message;

    ProgressDialogRunnable(DownloadUtil downloadUtil, Activity activity, String message) {
        this.downloadUtil = downloadUtil;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Each run replaces whatever dialog downloadUtil.dialog held before with a new one.
        downloadUtil.dialog = new ProgressDialog(activity);
        downloadUtil.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadUtil.dialog.setCancelable(false);
        downloadUtil.dialog.setIndeterminate(false);
        downloadUtil.dialog.setCanceledOnTouchOutside(false);
        downloadUtil.dialog.setMessage(message);
        // With a maximum of 100, progress values are read as percentages: for example, 40 fills 40
        // percent of the bar.
        downloadUtil.dialog.setMax(100);
        downloadUtil.dialog.show();
    }
}
