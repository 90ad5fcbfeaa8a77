/*
 * Adapts the user-adapter hooks to the GarnonorSDK singleton, where each override forwards its
 * Activity to the matching SDK call. init passes the parameters held by SDKGarnonor.
 * submitExtraData and setData run the adapter's own handling first and then forward the same
 * params.
 */
package com.garnonor.integrate;

import android.app.Activity;

import com.garnonor.integrate.adapter.GarnonorUserAdapter;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.SubmitExtraDataParams;

/**
 * 测试登录封装
 */
@SuppressWarnings("unused")
public class GarnonorAUser extends GarnonorUserAdapter {

	public GarnonorAUser(Activity activity) {
		super(activity);
	}
	
	@Override
	public void init(Activity context){
		com.garnonor.integrate.sdk.GarnonorSDK.getInstance().initSDK(context, SDKGarnonor.getInstance().getSDKParams());
	}
	
	@Override
	public void login(Activity context, String exinfo) {
		com.garnonor.integrate.sdk.GarnonorSDK.getInstance().login(context);
	}

	@Override
	public void switchAccount(Activity context) {
		com.garnonor.integrate.sdk.GarnonorSDK.getInstance().switchAcc(context);
	}

	@Override
	public void exit(Activity context) {
		com.garnonor.integrate.sdk.GarnonorSDK.getInstance().exitGame(context);
	}
	
	@Override
	public void submitExtraData(Activity context, SubmitExtraDataParams dataParams) {
		// The superclass call runs before the SDK call, so the adapter's handling sees the data
		// first.
		super.submitExtraData(context, dataParams);
		com.garnonor.integrate.sdk.GarnonorSDK.getInstance().submitExtraData(context, dataParams);
	}

	@Override
	public void setData(Activity context, SubmitExtraDataParams dataParams) {
		super.setData(context, dataParams);
		com.garnonor.integrate.sdk.GarnonorSDK.getInstance().setData(context, dataParams);
	}
}
