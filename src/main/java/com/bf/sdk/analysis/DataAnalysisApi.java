package com.bf.sdk.analysis;

import android.app.Activity;

public interface DataAnalysisApi {
	/**
	 * 初始化
	 * @param activity
	 */
	void onInit(Activity activity);
	
	/**
	 * 初始化成功
	 * @param activity
	 */
	void onInitSuccess(Activity activity);
	
	/**
	 * landingpage界面开启
	 * @param activity
	 */
	void onOpenLogin(Activity activity);
	
	/**
	 * 用户点击登录按钮
	 * @param activity
	 */
	void onClickLogin(Activity activity);
		
	/**
	 * 用户点击登录成功
	 * @param activity
	 */
	void onLoginSuccess(Activity activity);
	
	/**
	 * 用户登录失败
	 * @param activity
	 */
	void onLoginFail(Activity activity);
	
	/**
	 * 注册界面开启
	 * @param activity
	 */
	void onOpenRegister(Activity activity);

	/**
	 * 用户点击注册按钮
	 * @param activity
	 */
	void onClickRegister(Activity activity);
	
	/**
	 * 用户注册成功
	 * @param activity
	 */
	void onRegisterSuccess(Activity activity);
	
	/**
	 * 用户注册失败
	 * @param activity
	 */
	void onRegisterFail(Activity activity);
	
	/**
	 * 支付界面初始化
	 * @param activity
	 */
	void onPayInit(Activity activity);

	/**
	 * 支付成功
	 * @param activity
	 */
	void onPaySuccess(Activity activity);
	
	/**
	 * 支付失败
	 * @param activity
	 */
	void onPayFail(Activity activity);
	
	/**
	 * 游客注册成功
	 * @param activity
	 */
	void onFastRegister(Activity activity);
}
