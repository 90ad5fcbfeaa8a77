/*
 * Handles the negative button of the install prompt by finishing the context held by the prompt's
 * DownloadUtil, ignoring which button was pressed.
 */
package com.garnonor.integrate.network;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final InstallPromptRunnable promptRunnable;

    ExitClickListener(InstallPromptRunnable promptRunnable) {
        this.promptRunnable = promptRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        promptRunnable.downloadUtil.context.finish();
    }
}
