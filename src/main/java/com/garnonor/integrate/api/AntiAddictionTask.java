/*
 * Runnable that registers the game's anti-addiction callback on the SDK's callback holder and then
 * asks the shared user component to run its anti-addiction check for the captured activity.
 */
package com.garnonor.integrate.api;

import android.app.Activity;

import com.garnonor.integrate.callback.GameAntiAddictionCallBack;
import com.garnonor.integrate.manager.GarnonorUserComponent;

final class AntiAddictionTask implements Runnable {

	private final Activity activity;
	private final GameAntiAddictionCallBack antiAddictionCallBack;
	final SDKGarnonor sdk;

	AntiAddictionTask(SDKGarnonor sdk, GameAntiAddictionCallBack antiAddictionCallBack, Activity activity) {
		this.sdk = sdk;
		this.antiAddictionCallBack = antiAddictionCallBack;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The callback is set first so that it is already in place when the component call below
		// starts.
		SDKGarnonor.callBacksOf(sdk).setAntiAddictionCallBack(antiAddictionCallBack);
		GarnonorUserComponent.getInstance().doAntiAddiction(activity);
	}
}
