/*
 * Stand-in for UnionPay's mobile payment plugin (UPPayAssistEx jar), which no registry serves.
 * Only what the app calls: startPayByJAR opens the stand-in com.unionpay.uppay.PayActivity for a
 * result; that activity answers "cancel" unless a test called PayActivity.setNextResult("success").
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    /** The request code the plugin starts its activity with. */
    public static final int REQUEST_CODE = 10;

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
