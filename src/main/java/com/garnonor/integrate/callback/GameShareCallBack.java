package com.garnonor.integrate.callback;

//分享
public interface GameShareCallBack {
	//分享成功
	public void shareSuccess();
	//分享取消
	public void shareCancel();
	//分享失败
	public void shareFail();
}
