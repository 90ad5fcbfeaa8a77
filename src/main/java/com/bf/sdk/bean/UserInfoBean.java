/*
 * Getter and setter holder for the logged-in user, filled by UserUtil.setUserInfo from a login or
 * register response. email and phoneNumber start as "", so an unbound account reads as an empty
 * string unless a setter passes null.
 */
package com.bf.sdk.bean;

/**
 * 当前登录用户信息（数据库user_table中的一条记录）
 */
public class UserInfoBean {

	/**
	 * UserUtil also saves this id to shared preferences as the last logged-in user.
	 */
	private int userId;
	private String userName;
	// 明文密码
	private String userPassword;
	// 0 普通账号，1 邮箱账号，2 其他
	private int accountType;
	// 0 游客，1 正式用户
	private int userType;
	/**
	 * Starts null here, but UserUtil stores "" when the response lacks the key.
	 */
	private String thirdPartyId;
	// 未绑定时为空串
	private String email = "";
	// 未绑定时为空串
	private String phoneNumber = "";
	// 存在数据库的appId列中
	private String appKey;
	private String nickName;
	/**
	 * Set by UserUtil to the current time in the pattern "yyyy-MM-dd HH:mm:ss".
	 */
	private String clientDate;
	/**
	 * Comes from the required "token" key; UserUtil's getString throws if that key is absent.
	 */
	private String token;

	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPassword() {
		return userPassword;
	}
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
	public int getAccountType() {
		return accountType;
	}
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}
	public int getUserType() {
		return userType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public String getThirdPartyId() {
		return thirdPartyId;
	}
	public void setThirdPartyId(String thirdPartyId) {
		this.thirdPartyId = thirdPartyId;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getClientDate() {
		return clientDate;
	}
	public void setClientDate(String clientDate) {
		this.clientDate = clientDate;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
