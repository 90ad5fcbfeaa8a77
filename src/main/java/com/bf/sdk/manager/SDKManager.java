/*
 * Holds SDK-wide state as plain mutable fields: four boolean flags (init success, floating window,
 * auto-login, destroy) and one stored callback each for login, pay, account switch, logout, zone
 * binding and init. Callers register a callback through its setter and later fetch it through the
 * getter to report results. No accessor validates input, synchronizes access or enforces a call
 * order.
 */
package com.bf.sdk.manager;

import com.bf.sdk.api.callback.GameBindZoneCallBack;
import com.bf.sdk.api.callback.InitCallBack;
import com.bf.sdk.api.callback.LoginCallBack;
import com.bf.sdk.api.callback.LogoutCallBack;
import com.bf.sdk.api.callback.PayCallBack;
import com.bf.sdk.api.callback.SwitchCallback;

/**
 * SDK间接口调用管理类
 */
public class SDKManager {

	/** 用户登录回调 */
	private LoginCallBack loginCallBack;

	/** 用户支付回调 */
	private PayCallBack payCallBack;
	/** 用户是否显示悬浮窗口 */
	private boolean isShowFloat;
	/** 用户是否SDK初始化成功 */
	private boolean isInitSuccess = false;
	
	/** 用户是否自动登录 */
	private boolean isAutoLogin = false;
	

	/** 是否摧毁SDK */
	private boolean isDestroySDK;

	/** 用户切换账号回调 */
	private SwitchCallback switchCallback;

	/** 用户退出 */
	private LogoutCallBack logoutCallBack;
	/** 角色与游戏服务器绑定回调 */
	private GameBindZoneCallBack bindZoneCallBack;
	/** SDK激活回调*/
	private InitCallBack initCallBack;

	/**
	 * Reads false until setInitSuccess(true) runs; the flag keeps whatever value was last set.
	 */
	public boolean isInitSuccess() {
		return isInitSuccess;
	}

	public void setInitSuccess(boolean isInitSuccess) {
		this.isInitSuccess = isInitSuccess;
	}

	/**
	 * Reads false until set, since the field takes Java's default boolean value.
	 */
	public boolean isShowFloat() {
		return isShowFloat;
	}

	public void setShowFloat(boolean isShowFloat) {
		this.isShowFloat = isShowFloat;
	}
	
	public boolean isAutoLogin() {
		return isAutoLogin;
	}

	public void setAutoLogin(boolean isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}

	/**
	 * Returns null until setLoginCallBack runs; passing null to the setter clears the stored
	 * callback.
	 */
	public LoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public void setLoginCallBack(LoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	public PayCallBack getPayCallBack() {
		return payCallBack;
	}

	public void setPayCallBack(PayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	/**
	 * Reads false until set, since the field takes Java's default boolean value.
	 */
	public boolean isDestroySDK() {
		return isDestroySDK;
	}

	public void setDestroySDK(boolean isDestroySDK) {
		this.isDestroySDK = isDestroySDK;
	}

	public SwitchCallback getSwitchCallback() {
		return switchCallback;
	}

	public void setSwitchCallback(SwitchCallback switchCallback) {
		this.switchCallback = switchCallback;
	}

	public LogoutCallBack getLogoutCallBack() {
		return logoutCallBack;
	}

	public void setLogoutCallBack(LogoutCallBack logoutCallBack) {
		this.logoutCallBack = logoutCallBack;
	}

	public GameBindZoneCallBack getBindZoneCallBack() {
		return bindZoneCallBack;
	}

	public void setBindZoneCallBack(GameBindZoneCallBack bindZoneCallBack) {
		this.bindZoneCallBack = bindZoneCallBack;
	}

	/**
	 * Returns null until setInitCallBack has stored a callback.
	 */
	public InitCallBack getInitCallBack() {
		return initCallBack;
	}

	public void setInitCallBack(InitCallBack initCallBack) {
		this.initCallBack = initCallBack;
	}
	
}
