/*
 * Shows a non-cancelable alert asking whether to install the downloaded update. The positive
 * button installs the APK at apkPath and the negative button exits, and both finish the
 * DownloadUtil's context.
 */
package com.garnonor.integrate.network;

import android.app.AlertDialog;

final class InstallPromptRunnable implements Runnable {
    final DownloadUtil downloadUtil;
    private final String apkPath;

    InstallPromptRunnable(DownloadUtil downloadUtil, String apkPath) {
        this.downloadUtil = downloadUtil;
        this.apkPath = apkPath;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(downloadUtil.context)
                .setMessage("更新已下载完毕，是否安装？")
                .setCancelable(false)
                .setPositiveButton("安装", new InstallClickListener(this, apkPath))
                .setNegativeButton("退出", new ExitClickListener(this))
                .show();
    }
}
