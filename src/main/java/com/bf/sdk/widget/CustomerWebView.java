/*
 * A WebView that lays its own ProgressBar over the top-left corner and drives it from page-load
 * progress. The constructor installs a horizontal bar and a WebChromeClient that updates whatever
 * bar is current. setProgressStyle swaps in a circular or horizontal bar through setProgressBar,
 * which removes any previous bar first, so only one is attached. The other public setters forward
 * to WebSettings or WebView.
 */
package com.bf.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带加载进度条的WebView
 */
@SuppressWarnings("deprecation")
public class CustomerWebView extends WebView {

	/** 圆形进度条 */
	public static final int Circle = 1;

	private ProgressBar progressBar;
	/**
	 * Height in pixels for the horizontal bar, kept so a later setProgressStyle call reuses the
	 * value given to setBarHeight.
	 */
	private int barHeight = 8;

	public CustomerWebView(Context context) {
		this(context, null);
	}

	public CustomerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setProgressBar(new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal),
				ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
		// The client reads the progressBar field on each callback, so it follows bars swapped in
		// later; a later setWebChromeClient call replaces it and the bar stops updating.
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar hides once progress reaches 100 and shows again when a new load reports
				// less.
				progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
				progressBar.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	/**
	 * 进度条样式，Circle为圆形，其余为横条
	 */
	public void setProgressStyle(int style) {
		if (style == Circle) {
			setProgressBar(new ProgressBar(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			setProgressBar(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal),
					ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
		}
	}

	/**
	 * 横条进度条的高度
	 */
	public void setBarHeight(int height) {
		barHeight = height;
		ViewGroup.LayoutParams params = progressBar.getLayoutParams();
		// A circular bar has WRAP_CONTENT height, so only a horizontal bar is resized now; the
		// stored height still applies to the next horizontal bar.
		if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
			params.height = height;
			progressBar.setLayoutParams(params);
		}
	}

	public void setUseWideViewPort(boolean use) {
		getSettings().setUseWideViewPort(use);
	}

	public void setSupportZoom(boolean support) {
		getSettings().setSupportZoom(support);
	}

	public void setBuiltInZoomControls(boolean enabled) {
		getSettings().setBuiltInZoomControls(enabled);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		getSettings().setJavaScriptEnabled(enabled);
	}

	public void setCacheMode(int mode) {
		getSettings().setCacheMode(mode);
	}

	public void setWebViewDownloadListener(DownloadListener listener) {
		setDownloadListener(listener);
	}

	/**
	 * 加载一段html（如银联的表单页面）
	 */
	public void loadDataWithBaseURL(String html) {
		// Both the base URL and the history URL are null, and the markup is read as UTF-8
		// text/html.
		loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	private void setProgressBar(ProgressBar bar, int width, int height) {
		if (progressBar != null) {
			removeView(progressBar);
		}
		progressBar = bar;
		// AbsoluteLayout params with x and y of 0 pin the bar to the top-left of the WebView.
		addView(progressBar, new AbsoluteLayout.LayoutParams(width, height, 0, 0));
	}
}
