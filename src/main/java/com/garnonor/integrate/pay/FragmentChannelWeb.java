/*
 * A fragment that shows a payment page in a WebView. newInstance stores the payment string and pay
 * type as arguments. onCreateView inflates a layout found by name and gives PayWebViewClient and
 * ProgressChromeClient the same progress bar. It then loads the string as a URL for the WeChat Pay
 * type, or as inline HTML for any other type. canGoback and goBack expose the WebView's history to
 * callers.
 */
package com.garnonor.integrate.pay;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garnonor.integrate.util.ConstantUtil;

/**
 * 支付页面：加载下单接口返回的支付地址（微信）或支付表单（支付宝、银联）
 */
@SuppressWarnings("deprecation")
public class FragmentChannelWeb extends Fragment {
    private static final String PAYMENT_URL = "paymentUrl";
    private static final String PAY_TYPE = "payType";
    private WebView webView;

    /**
     * Values go into arguments because the framework recreates a fragment with its no-arg
     * constructor and restores only its arguments.
     */
    public static FragmentChannelWeb newInstance(String paymentUrl, int payType) {
        FragmentChannelWeb fragment = new FragmentChannelWeb();
        Bundle args = new Bundle();
        args.putString(PAYMENT_URL, paymentUrl);
        args.putInt(PAY_TYPE, payType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String packageName = getActivity().getPackageName();
        // getIdentifier looks up resources by name at runtime and returns 0 when a name is absent,
        // so renamed layout or id resources fail here.
        View view = inflater.inflate(getResources().getIdentifier("fragment_channel_web", "layout", packageName), container, false);
        ProgressBar progressBar = (ProgressBar) view.findViewById(getResources().getIdentifier("channel_web_progress", "id", packageName));
        webView = (WebView) view.findViewById(getResources().getIdentifier("channel_webview", "id", packageName));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayWebViewClient(this, progressBar));
        webView.setWebChromeClient(new ProgressChromeClient(this, progressBar));
        String paymentUrl = getArguments().getString(PAYMENT_URL);
        if (getArguments().getInt(PAY_TYPE) == ConstantUtil.PAY_BY_WXPAY) {
            webView.loadUrl(paymentUrl);
        } else {
            // For these types paymentUrl holds HTML markup, not an address.
            webView.loadDataWithBaseURL(null, paymentUrl, "text/html", "utf-8", null);
        }
        return view;
    }

    public boolean canGoback() {
        // webView is null until onCreateView has run, and this returns false then.
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        // There is no null check here, so call it only after canGoback returned true.
        webView.goBack();
    }

    /**
     * Returns false when PackageManager has no package by that name.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
