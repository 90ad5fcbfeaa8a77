/*
 * Implements the analytics hook interface, with empty bodies for every init, login, register,
 * pay-init and fast-register hook. Only onPaySuccess and onPayFail act, forwarding to the pay
 * callback held by the SDK manager singleton. The constructor calls onInit, which does nothing
 * here.
 */
package com.bf.sdk.analysis;

import android.app.Activity;

import com.bf.sdk.manager.SDKBFGamesManager;

public class DataAnalysis implements DataAnalysisApi {

	public DataAnalysis(Activity activity) {
		onInit(activity);
	}

	@Override
	public void onInit(Activity activity) {
		
	}

	@Override
	public void onInitSuccess(Activity activity) {
		
	}

	@Override
	public void onOpenLogin(Activity activity) {
		
	}

	@Override
	public void onClickLogin(Activity activity) {
		
	}

	@Override
	public void onLoginSuccess(Activity activity) {
		
	}

	@Override
	public void onLoginFail(Activity activity) {
		
	}

	@Override
	public void onOpenRegister(Activity activity) {
		
	}

	@Override
	public void onClickRegister(Activity activity) {
		
	}

	@Override
	public void onRegisterSuccess(Activity activity) {
		
	}

	@Override
	public void onRegisterFail(Activity activity) {
		
	}

	@Override
	public void onPayInit(Activity activity) {
		
	}

	@Override
	public void onPaySuccess(Activity activity) {
		// Needs getSdkManager() and getPayCallBack() to be non-null when this runs. Otherwise the
		// chained call throws a NullPointerException.
		SDKBFGamesManager.getInstance().getSdkManager().getPayCallBack().paySuccess();
	}

	@Override
	public void onPayFail(Activity activity) {
		// The failure reaches the pay callback with a fixed argument of 0.
		SDKBFGamesManager.getInstance().getSdkManager().getPayCallBack().payFail(0);
	}

	@Override
	public void onFastRegister(Activity activity) {
		
	}

}
