/*
 * Runnable that records the game's submit callback on the SDK's callback holder, then sends the
 * given extra-data parameters through the shared user component's submitExtraData.
 */
package com.garnonor.integrate.api;

import android.app.Activity;

import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.callback.GameSubmitDataCallBack;
import com.garnonor.integrate.manager.GarnonorUserComponent;

final class SubmitExtraDataTask implements Runnable {

	private final Activity activity;
	private final SubmitExtraDataParams params;
	private final GameSubmitDataCallBack submitCallBack;
	final SDKGarnonor sdk;

	SubmitExtraDataTask(SDKGarnonor sdk, GameSubmitDataCallBack submitCallBack, Activity activity, SubmitExtraDataParams params) {
		this.sdk = sdk;
		this.submitCallBack = submitCallBack;
		this.activity = activity;
		this.params = params;
	}

	@Override
	public final void run() {
		// The callback is stored ahead of the submission so the submit slot holds this task's
		// callback while the component handles the parameters.
		SDKGarnonor.callBacksOf(sdk).setSubmitDataCallBack(submitCallBack);
		GarnonorUserComponent.getInstance().submitExtraData(activity, params);
	}
}
