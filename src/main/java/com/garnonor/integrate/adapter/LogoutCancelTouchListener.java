/*
 * Handles touches on the back-press dialog's cancel button. The view dims to half alpha while
 * pressed and returns to full alpha on release or cancel; on release it also dismisses the dialog.
 */
package com.garnonor.integrate.adapter;

import android.view.MotionEvent;
import android.view.View;

final class LogoutCancelTouchListener implements View.OnTouchListener {
    final LogoutChooseListener outer;

    LogoutCancelTouchListener(LogoutChooseListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setAlpha(1.0f);
            // The dialog is reached through the listener's adapter, so the adapter's chooseView
            // must already be set when a release arrives.
            outer.adapter.chooseView.dismiss();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1.0f);
        }
        return true;
    }
}
