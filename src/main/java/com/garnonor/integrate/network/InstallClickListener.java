/*
 * Handles the positive button of the install prompt by handing the downloaded APK file to the
 * system for installation, then finishing the DownloadUtil's context.
 */
package com.garnonor.integrate.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class InstallClickListener implements DialogInterface.OnClickListener {
    final InstallPromptRunnable promptRunnable;
    private final String apkPath;

    InstallClickListener(InstallPromptRunnable promptRunnable, String apkPath) {
        this.promptRunnable = promptRunnable;
        this.apkPath = apkPath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file Uri together with the APK MIME type lets an app that views package archives,
        // such as the package installer, take the intent.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        promptRunnable.downloadUtil.context.startActivity(intent);
        // Finishing comes after startActivity, so the install screen has already been requested
        // when this one closes.
        promptRunnable.downloadUtil.context.finish();
    }
}
