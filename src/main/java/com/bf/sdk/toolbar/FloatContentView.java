/*
 * Builds the expanded toolbar panel shown beside the floating handle: initView inflates a left or
 * right layout, picks its background from the toolbar manager's visitor and update flags, and
 * fills its grid with the entries from getCardData. The grid gets one column per entry and a width
 * that scales with the screen width. Touch handling is gated by a flag set from outside, and when
 * it is enabled, lifting a finger asks the shared ToolBarManager to show the floating handle
 * again. The manager is fetched once from the SDK singleton and is the same object the other
 * toolbar views use.
 */
package com.bf.sdk.toolbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.sdk.adpter.ToolBarAdapter;
import com.bf.sdk.bean.ToolBarBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.CommonUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.widget.CustomerGridView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FloatContentView extends LinearLayout {

	/**
	 * When false, onTouchEvent returns false without consuming the event; it starts false until
	 * setTouchEnable is called.
	 */
	private boolean isTouchEnable;

	/**
	 * FloatWindow 的实际大小
	 */
	public int mWidth;
	/**
	 * Both are read from barView in initView right after inflation, before barView is added to
	 * this layout.
	 */
	public int mHeight;

	private View barView;
	/**
	 * Screen size in pixels, read once at construction; the width scales the grid width in
	 * initGridView.
	 */
	private float mScreenWidth;
	private float mScreenHeight;
	private LayoutInflater inflater;

	/**
	 * Field initializers run before the constructor body, so the SDK singleton must already hold a
	 * game bar manager when this view is created.
	 */
	private ToolBarManager manager = SDKBFGamesManager.getInstance()
			.getGameBarManager();

	public FloatContentView(Context context) {
		this(context, null);
	}

	public FloatContentView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
		mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;

		inflater = LayoutInflater.from(context);
	}

	/**
	 * Clears earlier children first, so repeated calls replace the panel instead of stacking a
	 * second one; any type other than 1 picks the right-side layout and background.
	 */
	public void initView(int type) {
		removeAllViews();
		String layout_back;
		// type 1 为左侧，其余为右侧
		if (type == 1) {
			barView = inflater
					.inflate(
							ResourceUtil.getLayoutId(getContext(),
									"toolbar_window_left_view"), null);
			// The visitor state and the update state both use the hint background; only when
			// neither holds is the plain background used.
			if (manager.isVistor()) {
				layout_back = "toolbar_window_bg_left_hint";
			} else if (manager.isUpdate()) {
				layout_back = "toolbar_window_bg_left_hint";
			} else {
				layout_back = "toolbar_window_bg_left";
			}
			barView.setBackgroundResource(ResourceUtil.getDrawableId(
					getContext(), layout_back));
		} else {
			barView = inflater
					.inflate(
							ResourceUtil.getLayoutId(getContext(),
									"toolbar_window_right_view"), null);
			if (manager.isVistor()) {
				layout_back = "toolbar_window_bg_right_hint";
			} else if (manager.isUpdate()) {
				layout_back = "toolbar_window_bg_right_hint";
			} else {
				layout_back = "toolbar_window_bg_right";
			}
			barView.setBackgroundResource(ResourceUtil.getDrawableId(
					getContext(), layout_back));
		}
		mWidth = barView.getWidth();
		mHeight = barView.getHeight();
		// The grid is looked up inside barView, so barView must be inflated first; the grid is
		// filled before barView is attached here.
		initGridView();
		addView(barView);
	}

	/**
	 * For example, on a 1080-pixel-wide screen with the two entries getCardData returns, the grid
	 * gets 2 columns and a width of 1080 × 0.09 × 2 = 194.4, truncated to 194 pixels, at full
	 * parent height.
	 */
	private void initGridView() {
		List<ToolBarBean> list = new ArrayList<ToolBarBean>();
		list.addAll(getCardData());
		CustomerGridView mGvBar = (CustomerGridView) barView
				.findViewById(ResourceUtil.getId(getContext(),
						"pubgame_widget_gridview"));
		mGvBar.setNumColumns(list.size()); // 设置每行列数
		mGvBar.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (mScreenWidth * 0.09 * list.size()),
				LayoutParams.MATCH_PARENT)); // 调整里面的宽

		mGvBar.setPadding(0, 0, 0, 0);
		// The cast requires the view's context to be an Activity; any other context type throws
		// ClassCastException here.
		ToolBarAdapter toolBarAdapter = new ToolBarAdapter((Activity) getContext(), list, getContext());
		mGvBar.setAdapter(toolBarAdapter);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isTouchEnable()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// A lifted finger on the enabled panel hands control back to the manager to bring the
			// floating handle back.
			manager.showFloat();
			break;
		default:
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Returns exactly two entries in every branch: first an account entry with index 0, then the
	 * service entry with index 1. Visitors get the bind-account label; other users get the
	 * user-center label, with the icon chosen by the email and phone-number comparison. Icon paths
	 * are built under CommonUtil's SD-card path.
	 */
	private Collection<? extends ToolBarBean> getCardData() {
		List<ToolBarBean> cardlist = new ArrayList<ToolBarBean>();

		if (manager.isVistor()) {
			cardlist.add(new ToolBarBean(CommonUtil.getSDPath()
					+ "/bfgames/image/toolbar/setting_0.png", getContext()
					.getString(
							ResourceUtil.getStringId(getContext(),
									"float_button_bind_account")), 0));
		} else {
			if (SDKBFGamesManager.getInstance().getUserManager().getUserBean()
					.getEmail().equals("")
					&& SDKBFGamesManager.getInstance().getUserManager()
							.getUserBean().getPhoneNumber().equals("")

			) {
				cardlist.add(new ToolBarBean(CommonUtil.getSDPath()
						+ "/bfgames/image/toolbar/setting_0.png", getContext()
						.getString(
								ResourceUtil.getStringId(getContext(),
										"float_button_user_center")), 0));
			} else {
				cardlist.add(new ToolBarBean(CommonUtil.getSDPath()
						+ "/bfgames/image/toolbar/person_0.png", getContext()
						.getString(
								ResourceUtil.getStringId(getContext(),
										"float_button_user_center")), 0));
			}
		}
		cardlist.add(new ToolBarBean(CommonUtil.getSDPath()
				+ "/bfgames/image/toolbar/cus_0.png", getContext().getString(
				ResourceUtil.getStringId(getContext(), "float_button_service")),
				1));

		return cardlist;
	}

	public boolean isTouchEnable() {
		return isTouchEnable;
	}

	public void setTouchEnable(boolean isTouchEnable) {
		this.isTouchEnable = isTouchEnable;
	}

}
