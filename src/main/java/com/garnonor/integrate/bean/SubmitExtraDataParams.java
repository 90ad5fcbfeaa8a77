/*
 * Holds one role's server, identity, level, VIP level, balance, society and submit type, all as
 * strings. Unlike PayParams it does not implement Serializable. toString lists every field as
 * name:value pairs separated by semicolons.
 */
package com.garnonor.integrate.bean;

/**
 * 角色数据：进入游戏、创建角色、升级、退出时提交
 */
public class SubmitExtraDataParams {
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String roleVIPLevel;
	/**
	 * The balance is a string, and nothing here parses or checks it.
	 */
	private String roleBalance;
	private String society;
	/**
	 * Stored as given with no check; which values are accepted is decided by the code that reads
	 * it.
	 */
	private String submitType;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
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

	public String getRoleVIPLevel() {
		return roleVIPLevel;
	}

	public void setRoleVIPLevel(String roleVIPLevel) {
		this.roleVIPLevel = roleVIPLevel;
	}

	public String getRoleBalance() {
		return roleBalance;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public String getSociety() {
		return society;
	}

	public void setSociety(String society) {
		this.society = society;
	}

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}

	@Override
	public String toString() {
		// Unset fields print as null: serverId "1" and roleName "Tom" alone give
		// "serverId:1;serverName:null;roleId:null;roleName:Tom;..." through to ";submitType:null".
		StringBuffer sb = new StringBuffer();
		sb.append("serverId:" + serverId);
		sb.append(";serverName:" + serverName);
		sb.append(";roleId:" + roleId);
		sb.append(";roleName:" + roleName);
		sb.append(";roleLevel:" + roleLevel);
		sb.append(";roleVIPLevel:" + roleVIPLevel);
		sb.append(";roleBalance:" + roleBalance);
		sb.append(";society:" + society);
		sb.append(";submitType:" + submitType);
		return sb.toString();
	}
}
