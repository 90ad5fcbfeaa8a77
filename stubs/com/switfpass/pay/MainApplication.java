/*
 * Stand-in for the SwiftPass (威富通) SPay SDK's MainApplication, which no registry serves:
 * only the trade-type constant the app uses.
 */
package com.switfpass.pay;

public class MainApplication {

    /** WeChat H5 (wap) payment. */
    public static final String PAY_WX_WAP = "pay.weixin.wappay";
}
