/*
 * Gson target for one page of recharge records: sumPage plus a list of orders. Order carries
 * OrderHistory's record fields without appKey and userId, so building an OrderHistory means
 * copying field by field and supplying those two. A missing "data" key leaves the list null.
 */
package com.bf.sdk.bean.param;

import java.util.List;

/**
 * 充值记录列表接口的返回（Gson解析）
 */
public class OrderListMsgBean {

	private int sumPage;
	private List<Order> data;

	public int getSumPage() {
		return sumPage;
	}
	public List<Order> getData() {
		return data;
	}

	public static class Order {
		private String transactionId;
		private String amount;
		private String currency;
		private int channel;
		private int status;
		private int chargingType;
		private String clientDate;
		private String channelName;

		public String getTransactionId() {
			return transactionId;
		}
		public String getAmount() {
			return amount;
		}
		public String getCurrency() {
			return currency;
		}
		public int getChannel() {
			return channel;
		}
		public int getStatus() {
			return status;
		}
		public int getChargingType() {
			return chargingType;
		}
		public String getClientDate() {
			return clientDate;
		}
		public String getChannelName() {
			return channelName;
		}
	}
}
