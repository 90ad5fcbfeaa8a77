/*
 * Declares the account-side operations an integration supplies, from setup, login and logout
 * through anti-addiction checks and floating-widget visibility to data submission and account
 * switching. All of them except setFloatVisible take the current activity.
 */
package com.garnonor.integrate.api;

import android.app.Activity;

import com.garnonor.integrate.bean.SubmitExtraDataParams;

public interface IUser {

	/**
	 * 初始化
	 */
	public void init(Activity context);

	/**
	 * 登录
	 */
	public void login(Activity context,String exinfo);

	/**
	 * 注销
	 */
	public void exit(Activity context);

	/**
	 * 防沉迷
	 */
	public void antiAddiction(Activity context);

	/**
	 * 设置悬浮框是否可见
	 */
	public void setFloatVisible(boolean isVisible);

	public void submitExtraData(Activity context, SubmitExtraDataParams params);

	public void setData(Activity context, SubmitExtraDataParams params);

	public void switchAccount(Activity context);


}
