/*
 * Declares a single pay call that takes the current activity and its payment parameters.
 */
package com.garnonor.integrate.api;

import android.app.Activity;

import com.garnonor.integrate.bean.PayParams;

public interface IPay {

	/**
	 * 支付
	 */
	public void pay(Activity context,PayParams params);

}
