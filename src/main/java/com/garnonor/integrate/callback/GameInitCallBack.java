/*
 * Game hooks reporting whether SDK initialization succeeded or failed.
 */
package com.garnonor.integrate.callback;

public interface GameInitCallBack {
	//初始化成功
	public void initSuccess();

	//初始化失败
	public void initFail();
}
