/*
 * Stand-in for the zwxpay H5 library's order-state query, which no registry serves. It answers
 * "NOTPAY" on the main thread unless a test called setNextState("SUCCESS") (or "CLOSED",
 * "PAYERROR"); the setting is used once.
 */
package com.zwxpay.android.h5_library.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CheckOderManager {

    /** The order state: SUCCESS / NOTPAY / CLOSED / PAYERROR. */
    public interface QueryPayListener {
        void getPayState(String payState);
    }

    private static String nextState;

    /** For tests: the state the next query answers with. */
    public static synchronized void setNextState(String state) {
        nextState = state;
    }

    private static synchronized String takeState() {
        String state = nextState == null ? "NOTPAY" : nextState;
        nextState = null;
        return state;
    }

    public void checkState(Context context, String prepayId, final QueryPayListener listener) {
        final String state = takeState();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.getPayState(state);
            }
        });
    }
}
