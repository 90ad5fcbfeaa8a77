/*
 * Gson-filled pair of a channel number and the title to show; with no setters, values come only
 * from parsing.
 */
package com.bf.sdk.bean.param;

/**
 * 支付渠道（支付配置payments[]，Gson解析）
 */
public class PaymentBean {

	private int channel;
	private String title;

	public int getChannel() {
		return channel;
	}
	public String getTitle() {
		return title;
	}
}
