/*
 * Handles a tap on the payment screen's back button. It returns a cancel result to the caller and
 * closes the payment activity, so the caller knows no payment happened.
 */
package com.garnonor.integrate.pay;

import android.view.View;

import com.garnonor.integrate.util.ConstantUtil;

/**
 * 支付后退点击事件
 */
final class BackClickListener implements View.OnClickListener {

    /**
     * 支付页面
     */
    final GarnonorPayWebViewActivity activity;

    /**
     * 构造方法
     *
     * @param activity 支付页面
     */
    BackClickListener(GarnonorPayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.setResult(ConstantUtil.PAY_RESULT_CANCEL);
        activity.finish();
    }
}
