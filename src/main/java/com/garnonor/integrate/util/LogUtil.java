/*
 * Wraps android.util.Log under the fixed tag from ConstantUtil, printing only when the SDK config
 * allows it; the config is read fresh on each call.
 */
package com.garnonor.integrate.util;

import android.util.Log;

import com.garnonor.integrate.api.SDKGarnonor;

public class LogUtil {

    private static final String tag = ConstantUtil.TAG;

    /**
     * d, i, w and v need non-null params and an isDebug value that Boolean.parseBoolean reads as
     * true, e.g. "true" or "TRUE"; "1" does not count.
     */
    public static void d(String msg) {
        if (SDKGarnonor.getInstance().getSDKParams() != null && Boolean.parseBoolean(SDKGarnonor.getInstance().getSDKParams().getValue("isDebug")))
            Log.d(tag, msg);
    }

    /**
     * e logs when no params are loaded at all, or when isDebug is exactly "1"; a value of "true"
     * suppresses it.
     */
    public static void e(String msg) {
        if (SDKGarnonor.getInstance().getSDKParams() == null)
            Log.e(tag, msg);
        else if ("1".equals(SDKGarnonor.getInstance().getSDKParams().getValue("isDebug")))
            Log.e(tag, msg);
    }

    public static void i(String msg) {
        if (SDKGarnonor.getInstance().getSDKParams() != null && Boolean.parseBoolean(SDKGarnonor.getInstance().getSDKParams().getValue("isDebug")))
            Log.i(tag, msg);
    }

    public static void w(String msg) {
        if (SDKGarnonor.getInstance().getSDKParams() != null && Boolean.parseBoolean(SDKGarnonor.getInstance().getSDKParams().getValue("isDebug")))
            Log.w(tag, msg);
    }

    public static void v(String msg) {
        if (SDKGarnonor.getInstance().getSDKParams() != null && Boolean.parseBoolean(SDKGarnonor.getInstance().getSDKParams().getValue("isDebug")))
            Log.v(tag, msg);
    }

}
