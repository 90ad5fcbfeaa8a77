/*
 * Single hook the game implements to react to an account switch.
 */
package com.garnonor.integrate.callback;

/**
 * 切换账号跳转到登陆界面的回调
 * 
 * 
 */
public interface SDKSwitchCallBack {
	public void doSwitch();
}
