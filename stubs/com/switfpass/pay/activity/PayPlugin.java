/*
 * Stand-in for the SwiftPass (威富通) SPay SDK's PayPlugin, which no registry serves.
 * unifiedH5Pay opens this class as an activity for a result (like the SDK's own pay page); it pays
 * nothing and finishes at once with the extra "resultCode" = "cancel". A test may make the next
 * payment answer "success" with setNextResult("success"); the setting is used once.
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin extends Activity {

    /** The request code the pay page is started with. */
    public static final int REQUEST_CODE = 20;

    private static String nextResult;

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
        Intent intent = new Intent(activity, PayPlugin.class);
        intent.putExtra("token_id", msg.getTokenId());
        intent.putExtra("trade_type", msg.getTradeType());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** For tests: the resultCode the next payment answers with. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    private static synchronized String takeResult() {
        String result = nextResult == null ? "cancel" : nextResult;
        nextResult = null;
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("resultCode", takeResult());
        setResult(RESULT_OK, data);
        finish();
    }
}
