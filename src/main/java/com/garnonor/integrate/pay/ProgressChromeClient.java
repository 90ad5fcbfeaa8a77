/*
 * Drives the shared progress bar from the WebView's load progress, a value from 0 to 100.
 * PayWebViewClient hides the bar when a page finishes, so the next page load makes it visible
 * again.
 */
package com.garnonor.integrate.pay;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class ProgressChromeClient extends WebChromeClient {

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
    ProgressChromeClient(final FragmentChannelWeb web, final ProgressBar progressBar) {
        super();
        this.web = web;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {
        // Visibility is reset on every callback because the bar may have been hidden when the
        // previous page finished.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
