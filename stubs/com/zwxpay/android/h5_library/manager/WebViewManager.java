/*
 * Stand-in for the zwxpay H5 library's WebViewManager, which no registry serves. The real one
 * opens the WeChat H5 pay page; this one only logs the URL (there is no WeChat here). The app then
 * asks CheckOderManager for the state when it resumes.
 */
package com.zwxpay.android.h5_library.manager;

import android.app.Activity;
import android.util.Log;

public class WebViewManager {

    public WebViewManager(Activity activity, boolean showLoading) {
    }

    public void showWebView(String url) {
        Log.d("WebViewManager", "stand-in: WeChat H5 pay page not opened: " + url);
    }
}
