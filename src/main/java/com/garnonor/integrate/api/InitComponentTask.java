/*
 * Runnable that initialises the shared user component with the activity captured at construction,
 * without registering any callback.
 */
package com.garnonor.integrate.api;

import android.app.Activity;

import com.garnonor.integrate.manager.GarnonorUserComponent;

final class InitComponentTask implements Runnable {

	private final Activity activity;
	final SDKGarnonor sdk;

	InitComponentTask(SDKGarnonor sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	@Override
	public final void run() {
		GarnonorUserComponent.getInstance().init(activity);
	}
}
