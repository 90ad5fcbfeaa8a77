/*
 * ListView whose footer row moves between three states: loading, more available and nothing more.
 * It starts in loading; the host calls onLoadMoreComplete after its own first load to set one of
 * the other two. A footer tap, or with autoLoadMore a scroll that stops with the last row visible,
 * calls loadMore. loadMore fires the listener only from END_MORE and switches to loading first, so
 * repeat triggers before completion are ignored.
 */
package com.bf.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bf.sdk.util.string.ResourceUtil;

/**
 * 底部带"加载更多"的ListView：点击底部或（自动加载时）滑到底部时回调onLoadMore
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	/** 加载更多的监听 */
	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	// 底部状态
	private static final int END_NO_MORE = 0;
	private static final int END_MORE = 1;
	private static final int END_LOADING = 2;

	private View footerView;
	private ProgressBar footerProgressBar;
	private TextView footerTextView;
	private OnLoadMoreListener loadMoreListener;
	/**
	 * False by default, so only footer taps load more.
	 */
	private boolean autoLoadMore;
	// 首页由界面自己加载，开始时为加载中
	private int endState = END_LOADING;

	public CustomListView(Context context) {
		super(context);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		footerView = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "pull_up_listview_footer_layout"), null);
		footerProgressBar = (ProgressBar) footerView.findViewById(ResourceUtil.getId(context, "pull_up_progressbar"));
		footerTextView = (TextView) footerView.findViewById(ResourceUtil.getId(context, "pull_up_textview"));
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		// Added during construction, before any adapter is set, which older Android versions
		// require for footer views.
		addFooterView(footerView);
		setOnScrollListener(this);
		showEndState();
	}

	public boolean isAutoLoadMore() {
		return autoLoadMore;
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/**
	 * 本次加载结束
	 * @param flag 0 没有更多数据，1 可继续加载
	 */
	public void onLoadMoreComplete(int flag) {
		// 0 means nothing more; any other value, e.g. 1 or 5, means more.
		endState = flag == 0 ? END_NO_MORE : END_MORE;
		showEndState();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer; with 10 rows the count is 11, and this fires when position
		// 10, the footer, is the last one visible.
		if (autoLoadMore && scrollState == SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private void loadMore() {
		if (endState != END_MORE || loadMoreListener == null) {
			return;
		}
		// Loading is set before the callback, so a listener that calls onLoadMoreComplete
		// synchronously leaves its own state in place.
		endState = END_LOADING;
		showEndState();
		loadMoreListener.onLoadMore();
	}

	private void showEndState() {
		Context context = getContext();
		// The progress bar shows only while loading.
		footerProgressBar.setVisibility(endState == END_LOADING ? VISIBLE : GONE);
		if (endState == END_LOADING) {
			footerTextView.setText(ResourceUtil.getStringId(context, "p2refresh_doing_end_refresh"));
		} else if (endState == END_MORE) {
			footerTextView.setText(ResourceUtil.getStringId(context, "p2refresh_end_load_more"));
		} else {
			footerTextView.setText(ResourceUtil.getStringId(context, "p2refresh_end_no_records"));
		}
	}
}
