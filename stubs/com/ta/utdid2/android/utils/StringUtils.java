/*
 * Stand-in for Alibaba UTDID's StringUtils (shipped in the UTDID / Alipay jars, which no
 * registry serves): only isEmpty, which the app calls.
 */
package com.ta.utdid2.android.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
