/*
 * Payment callback that also receives the channel's transaction id string.
 */
package com.garnonor.integrate.callback;

public interface GameNewPayCallBack extends GamePayCallBack {
	/***
	 * 渠道给予订单信息
	 * @param transId
	 */
	void payTransactionId(String transId);
}
