/*
 * Runnable that stores the game's login callback on the SDK's callback holder, then starts a login
 * through the shared user component with the captured activity and account.
 */
package com.garnonor.integrate.api;

import android.app.Activity;

import com.garnonor.integrate.callback.GameLoginCallBack;
import com.garnonor.integrate.manager.GarnonorUserComponent;

final class LoginTask implements Runnable {

	private final Activity activity;
	private final String account;
	private final GameLoginCallBack loginCallBack;
	final SDKGarnonor sdk;

	LoginTask(SDKGarnonor sdk, GameLoginCallBack loginCallBack, Activity activity, String account) {
		this.sdk = sdk;
		this.loginCallBack = loginCallBack;
		this.activity = activity;
		this.account = account;
	}

	@Override
	public final void run() {
		// Registered before login begins so the callback is already set once the component is
		// running.
		SDKGarnonor.callBacksOf(sdk).setLoginCallBack(this.loginCallBack);
		GarnonorUserComponent.getInstance().login(this.activity, this.account);
	}
}
