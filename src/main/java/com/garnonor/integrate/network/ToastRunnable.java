/*
 * Runnable that shows a long Toast on the held Activity, reporting that the Android version is too
 * low to download; run() needs the UI thread, e.g. via runOnUiThread.
 */
package com.garnonor.integrate.network;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final DownloadUtil downloadUtil;
    private final Activity activity;

    ToastRunnable(DownloadUtil downloadUtil, Activity activity) {
        this.downloadUtil = downloadUtil;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "download error:android version code too low", Toast.LENGTH_LONG).show();
    }
}
