/*
 * Implements Serializable, so an instance can be put into an Intent or Bundle extra. Each value is
 * a string, money and level included, and parsing is left to the code that reads them.
 */
package com.bf.sdk.bean.param;

import java.io.Serializable;

/**
 * 游戏传入的支付参数
 */
public class PayParamBean implements Serializable {

	/**
	 * A fixed id keeps already serialized instances readable after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;

	// 游戏订单号
	private String gameOrderId;
	// 游戏区服
	private String gameZoneId;
	// 角色等级
	private String level;
	// 商品ID
	private String productId;
	// 商品名称
	private String productName;
	private String roleId;
	private String roleName;
	// 金额
	private String money;

	public String getGameOrderId() {
		return gameOrderId;
	}
	public void setGameOrderId(String gameOrderId) {
		this.gameOrderId = gameOrderId;
	}
	public String getGameZoneId() {
		return gameZoneId;
	}
	public void setGameZoneId(String gameZoneId) {
		this.gameZoneId = gameZoneId;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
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
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
}
