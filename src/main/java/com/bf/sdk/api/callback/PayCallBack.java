package com.bf.sdk.api.callback;

/*
*支付接口调用回调
*
*/

public interface PayCallBack {
	/*
	*支付成功回调
	*
	*/
	public abstract void paySuccess();
	
	/*
	*支付失败回调
	*
	*/	
	public abstract void payFail(int msgCode);
}
