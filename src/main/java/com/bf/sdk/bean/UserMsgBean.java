/*
 * Gson maps only the nested data object. Its fields have no setters, so parsing is the only way
 * they get values; a missing key leaves an int at 0 and a string at null.
 */
package com.bf.sdk.bean;

/**
 * 绑定账号、绑定邮箱接口的返回（Gson解析）
 */
public class UserMsgBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int userId;
		private int userType;
		private int accountType;
		private String email;
		private String userName;

		public int getUserId() {
			return userId;
		}
		public int getUserType() {
			return userType;
		}
		public int getAccountType() {
			return accountType;
		}
		public String getEmail() {
			return email;
		}
		public String getUserName() {
			return userName;
		}
	}
}
