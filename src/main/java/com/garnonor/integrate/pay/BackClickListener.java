package com.garnonor.integrate.pay;

import android.view.View;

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
        activity.setResult(1001);
        activity.finish();
    }
}
