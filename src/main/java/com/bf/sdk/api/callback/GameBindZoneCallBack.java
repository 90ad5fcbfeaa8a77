package com.bf.sdk.api.callback;

/*
*游戏区服绑定接口调用回调
*
*/

public interface GameBindZoneCallBack {
	/*
	*绑定成功回调
	*
	*/
	public abstract void bindSuccess();
	
	/*
	*绑定失败回调
	*
	*/	
	public abstract void bindFail();
}
