package com.garnonor.integrate.pay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

final class PayWebViewClient extends WebViewClient {

    /**
     * 支付页面
     */
    final FragmentChannelWeb web;

    /**
     * ProgressBar
     */
    private final ProgressBar progressBar;

    /**
     * 构造方法
     *
     * @param web         支付页面
     * @param progressBar ProgressBar
     */
    PayWebViewClient(final FragmentChannelWeb web, final ProgressBar progressBar) {
        super();
        this.web = web;
        this.progressBar = progressBar;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Returning true in this branch stops the WebView from loading the scheme itself, even
        // when only the toast was shown.
        if (url.startsWith("weixin://")) {
            if (FragmentChannelWeb.isAppInstalled(web.getActivity(), "com.tencent.mm")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                web.startActivity(intent);
            } else {
                Toast.makeText(web.getActivity(), "请先下载安装微信手机客户端", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // False lets the WebView load ordinary URLs itself.
        return false;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        // INVISIBLE hides the bar but keeps its layout space, so the page does not shift.
        progressBar.setVisibility(View.INVISIBLE);
    }
}
