package com.bf.sdk.api.callback;

/*
*初始化接口调用回调
*
*/

public interface InitCallBack {
	/*
	*初始化成功回调
	*
	*/
	public abstract void initSuccess();
	
	/*
	*初始化失败回调
	*
	*/	
	public abstract void initFail();
	
	/*
	 *切换账号回调
	 */
	public void switchAccount();
}
