/*
 * Distinct int result codes 0 to 11 for SDK events such as no network, init, login, logout and
 * payment, so one int names one outcome.
 */
package com.garnonor.integrate.util;

/**
 * @Description:code
 */
public class GarnonorCode {
	public static final int CODE_NO_NETWORK = 0;
	public static final int CODE_INIT_SUCCESS = 1;
	public static final int CODE_INIT_FAIL = 2;
	public static final int CODE_LOGIN_SUCCESS = 3;
	public static final int CODE_LOGIN_FAIL = 4;
	public static final int CODE_LOGIN_TIMEOUT = 5;
	public static final int CODE_UNINIT = 6;
	public static final int CODE_LOGOUT_SUCCESS = 7;
	public static final int CODE_LOGOUT_FAIL = 8;
	public static final int CODE_PAY_SUCCESS = 9;
	public static final int CODE_PAY_FAIL = 10;
	public static final int CODE_UNLOGIN = 11;
}
