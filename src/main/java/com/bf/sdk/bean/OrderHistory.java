/*
 * Getter and setter holder for one recharge record. Amount and clientDate are plain text, so no
 * rounding, currency conversion or date parsing happens here.
 */
package com.bf.sdk.bean;

/**
 * 充值记录（数据库order_list_table中的一条记录）
 */
public class OrderHistory {

	// 存在数据库的appId列中
	private String appKey;
	private int userId;
	private String transactionId;
	/**
	 * Kept as a string; any parsing is left to callers.
	 */
	private String amount;
	private String currency;
	private int channel;
	// 1 成功，2 重复订单，3 校验失败，0 处理中，205 卡号密码错误
	private int status;
	private int chargingType;
	/**
	 * Free text; no date format is enforced here.
	 */
	private String clientDate;
	// 只用于显示，不存数据库
	private String channelName;

	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getChargingType() {
		return chargingType;
	}
	public void setChargingType(int chargingType) {
		this.chargingType = chargingType;
	}
	public String getClientDate() {
		return clientDate;
	}
	public void setClientDate(String clientDate) {
		this.clientDate = clientDate;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
