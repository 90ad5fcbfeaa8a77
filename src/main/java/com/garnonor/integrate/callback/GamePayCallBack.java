package com.garnonor.integrate.callback;

/**
 * 支付回掉
 * 
 * 
 */
public interface GamePayCallBack {
	//充值取消
	public void payCancel();

	//充值失败
	public void payFail();

	//充值成功
	public void paySuccess();
}
