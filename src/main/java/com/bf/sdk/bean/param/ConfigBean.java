/*
 * Plain holder for a pay flag, a pay image link and two untyped lists, exposed through unchecked
 * getters and setters.
 */
package com.bf.sdk.bean.param;

import java.util.List;

public class ConfigBean {

	private int payFlag;
	private String payImageUrl;
	/**
	 * Elements are typed as Object, so code that reads payments or productInfos must cast each
	 * item to its real type.
	 */
	private List<Object> payments;
	private List<Object> productInfos;
	
	public int getPayFlag() {
		return payFlag;
	}
	public void setPayFlag(int payFlag) {
		this.payFlag = payFlag;
	}
	public String getPayImageUrl() {
		return payImageUrl;
	}
	public void setPayImageUrl(String payImageUrl) {
		this.payImageUrl = payImageUrl;
	}
	public List<Object> getPayments() {
		return payments;
	}
	public void setPayments(List<Object> payments) {
		this.payments = payments;
	}
	public List<Object> getProductInfos() {
		return productInfos;
	}
	public void setProductInfos(List<Object> productInfos) {
		this.productInfos = productInfos;
	}
	
}
