/*
 * Runnable that starts an account switch through the shared user component. It registers its
 * callback in the same login slot that LoginTask uses, so it replaces any callback set by an
 * earlier login.
 */
package com.garnonor.integrate.api;

import android.app.Activity;

import com.garnonor.integrate.callback.GameLoginCallBack;
import com.garnonor.integrate.manager.GarnonorUserComponent;

final class SwitchAccountTask implements Runnable {

	private final Activity activity;
	private final GameLoginCallBack loginCallBack;
	final SDKGarnonor sdk;

	SwitchAccountTask(SDKGarnonor sdk, GameLoginCallBack loginCallBack, Activity activity) {
		this.sdk = sdk;
		this.loginCallBack = loginCallBack;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Set before switchAccount so the login slot already holds this callback when the switch
		// starts.
		SDKGarnonor.callBacksOf(sdk).setLoginCallBack(this.loginCallBack);
		GarnonorUserComponent.getInstance().switchAccount(this.activity);
	}
}
