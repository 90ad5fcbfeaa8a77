/*
 * Runnable that registers the game's set-data callback on the SDK's callback holder, then passes
 * the activity and the extra-data parameters to the shared user component's setData.
 */
package com.garnonor.integrate.api;

import android.app.Activity;

import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.callback.GameSetDataBack;
import com.garnonor.integrate.manager.GarnonorUserComponent;

final class SetDataTask implements Runnable {

	private final Activity activity;
	private final GameSetDataBack setDataCallBack;
	private final SubmitExtraDataParams params;
	final SDKGarnonor sdk;

	SetDataTask(SDKGarnonor sdk, GameSetDataBack setDataCallBack, Activity activity, SubmitExtraDataParams params) {
		this.sdk = sdk;
		this.setDataCallBack = setDataCallBack;
		this.activity = activity;
		this.params = params;
	}

	@Override
	public final void run() {
		// This must come before setData so the callback slot is filled when the component starts
		// work on the parameters.
		SDKGarnonor.callBacksOf(sdk).setSetDataBack(setDataCallBack);
		GarnonorUserComponent.getInstance().setData(activity, params);
	}
}
