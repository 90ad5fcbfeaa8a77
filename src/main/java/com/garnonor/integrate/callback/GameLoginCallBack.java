/*
 * Game hooks for login: success delivers a LoginResult, failure carries nothing.
 */
package com.garnonor.integrate.callback;

import com.garnonor.integrate.bean.LoginResult;

public interface GameLoginCallBack {
	//普通登陆成功回掉
	public void loginSuccess(LoginResult loginResult); 

	//登陆失败回掉
	public void loginFail();
}
