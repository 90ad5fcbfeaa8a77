/*
 * Stand-in for UnionPay's payment plugin activity (com.unionpay.uppay.PayActivity), which no
 * registry serves. It pays nothing: it finishes at once with the extra "pay_result" = "cancel".
 * A test may make the next payment answer otherwise with setNextResult("success") (or "fail");
 * the setting is used once and then forgotten.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static String nextResult;

    /** For tests: the pay_result the next payment answers with ("success", "fail", "cancel"). */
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
        data.putExtra("pay_result", takeResult());
        setResult(RESULT_OK, data);
        finish();
    }
}
