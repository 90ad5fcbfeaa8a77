/*
 * Shared int and string constants for SDK modules, payment results, payment methods, role events
 * and access limits, grouped by the prefix of each name.
 */
package com.garnonor.integrate.util;

public class ConstantUtil {
	public static final String TAG = "INTEGRATESDK";
	public static final int TYPE_USER = 0;
	public static final int TYPE_PAY = 1;
	public static final int TYPE_SHARE = 2;

	public static final String WX_PACKAGE_NAME = "com.tencent.mm";

	/**
	 * Values repeat across groups, e.g. APP_UC and PAY_RESULT_CANCEL are both 1001, so compare a
	 * value only against constants of its own group.
	 */
	public static final int APP_BAIDU = 1001;
	public static final int APP_UC = 1002;

	public static final int HANDLER_NETWORK_ERROR = 2;
	public final static int PAY_RESULT_OK = 1000;
	public final static int PAY_RESULT_CANCEL = 1001;
	public static final int HANDLE_SUCCESS = 0;
	public static final int HANDLE_FAIL = 1;

	public static final int PAY_BY_WAP_MODE = 1;
	public static final int PAY_BY_ALIPAY = 6005;
	public static final int PAY_BY_UNIONPAY = 6007;
	public static final int PAY_BY_WXPAY = 6008;

	public static final int ENTER_GAME = 1;
	public static final int CREATE_ROLE = 2;
	public static final int LEVEL_UP = 3;
	public static final int EXIT = 4;

	public static final int ACCESS_CONFINE_DEVICE_NO = 1030;
	public static final int ACCESS_CONFINE_IP_ADDRESS = 1031;
	public static final int ACCESS_CONFINE_USER_ACCOUNT = 1032;
}
