package com.bf.sdk.api.callback;

/*
*注销接口调用回调
*
*/

public interface LogoutCallBack {
	/*
	 *注销成功回调
	 * 客户关闭游戏
	 */
	public abstract void closePrograme();
	
}
