package com.garnonor.integrate.callback;

//账户
public interface GameBindZoneCallBack {
	//绑定成功
	public void bindSuccess();
	//绑定失败
	public void bindFail();
	
}
