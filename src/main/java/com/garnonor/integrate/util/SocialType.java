/*
 * Int identifiers 0 to 7 for third-party platforms, with ALL at 0 beside the individual platforms.
 */
package com.garnonor.integrate.util;

/**
 * 第三方平台参数
 */
public class SocialType {

    public static final int ALL         = 0;
    public static final int FACEBOOK    = 1;
    public static final int GOOGLEPLAY  = 2;
    public static final int QQ          = 3;
    public static final int QQZONE      = 4;
    public static final int SINA        = 5;
    public static final int WEIXIN      = 6;
    public static final int WEIXINFRIENDS   = 7;

}
