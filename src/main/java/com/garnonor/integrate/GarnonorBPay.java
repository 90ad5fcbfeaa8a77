/*
 * Payment adapter that forwards each pay request to the GarnonorSDK singleton, passing the
 * Activity saved at construction.
 */
package com.garnonor.integrate;

import android.app.Activity;

import com.garnonor.integrate.adapter.GarnonorPayAdapter;
import com.garnonor.integrate.bean.PayParams;

/**
 * 测试支付封装
 *
 */
@SuppressWarnings("unused")
public class GarnonorBPay extends GarnonorPayAdapter {

	private Activity context;

	public GarnonorBPay(Activity activity) {
		super(activity);
		context = activity;
	}

	@Override
	public void pay(Activity context, PayParams payParams) {
		// this.context is the constructor's Activity, not the method argument.
		com.garnonor.integrate.sdk.GarnonorSDK.getInstance().pay(this.context, payParams);
	}
}
