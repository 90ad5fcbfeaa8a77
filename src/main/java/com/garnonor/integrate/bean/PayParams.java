/*
 * Holds the string fields of one recharge order: order, server, role, product, amount, coin type
 * and extra info. It is Serializable, so it can be written with Java serialization. toString joins
 * every field as name:value pairs separated by semicolons.
 */
package com.garnonor.integrate.bean;

import java.io.Serializable;

/**
 * 充值参数
 */
public class PayParams implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized forms still read back after the class changes, as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String serverId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * The amount is kept as a string, with no parsing or range check here.
	 */
	private String money;
	private String coinType;
	/**
	 * The accessors for this field are named getoExInfo and setoExInfo, following the field name
	 * as written.
	 */
	private String oExInfo;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setCoinType(String coinType) {
		this.coinType = coinType;
	}

	public String getoExInfo() {
		return oExInfo;
	}

	public void setoExInfo(String oExInfo) {
		this.oExInfo = oExInfo;
	}

	@Override
	public String toString() {
		// Each + builds its piece before appending, and unset fields print as null: orderId "A1"
		// with nothing else set gives "orderId:A1;serverId:null;roleId:null;..." through to
		// ";oExInfo:null".
		StringBuffer sb = new StringBuffer();
		sb.append("orderId:" + orderId);
		sb.append(";serverId:" + serverId);
		sb.append(";roleId:" + roleId);
		sb.append(";roleName:" + roleName);
		sb.append(";roleLevel:" + roleLevel);
		sb.append(";productId:" + productId);
		sb.append(";productName:" + productName);
		sb.append(";productDesc:" + productDesc);
		sb.append(";money:" + money);
		sb.append(";coinType:" + coinType);
		sb.append(";oExInfo:" + oExInfo);
		return sb.toString();
	}
}
