package com.bf.sdk.api.callback;

/*
*登录接口调用回调
*
*/

public interface LoginCallBack {
	/*
	*登录成功回调
	*
	*/
	public abstract void loginSuccess(String uid);

	/*
	*登录失败回调
	*
	*/
	public abstract void loginFail();
}
