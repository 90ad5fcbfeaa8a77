/*
 * Draggable floating handle for the toolbar: a single ImageView whose touches either drag it or,
 * on a tap, open the content panel on the matching side. Dragging moves the window through
 * ToolBarManager and shows a delete area. On release, the handle is removed if dropped there,
 * otherwise it snaps to the nearer screen edge. One second after the timer is started, a runnable
 * posted on the manager's handler swaps the icon for a side-specific collapsed image. The fields x
 * and y are shared by the touch handler and that runnable and start from the manager's float
 * layout position.
 */
package com.bf.sdk.toolbar;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.string.ResourceUtil;

public class FloatView extends LinearLayout {
	/**
	 * Raw screen position at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
	 */
	private float preX;
	private float preY;
	private boolean isMove;

	/**
	 * 判断是否响应触摸
	 */
	private boolean isTouchEnable;

	/**
	 * FloatWindow 的实际大小
	 */
	public int mWidth;
	public int mHeight;

	/**
	 * 手指位置
	 */
	private float x;
	/**
	 * During a drag they hold the previous raw position, so each ACTION_MOVE passes only the
	 * change since the last event.
	 */
	private float y;

	private float mScreenWidth;
	private ToolBarManager manager;
	private ImageView vHandlerIconIv;

	public FloatView(Context context) {
		super(context);
		mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;

		manager = SDKBFGamesManager.getInstance().getGameBarManager();

		vHandlerIconIv = new ImageView(context);
		x = manager.getFloatLayout().x;
		y = manager.getFloatLayout().y;
		// Runs before addView, so the handle starts with the expanded icon and the collapse timer
		// already queued.
		startHideToolBarRa();
		addView(vHandlerIconIv);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isTouchEnable()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Cancelling the collapse timer keeps the icon expanded while the finger is down.
			cancelHideToolBarRa();
			x = preX = (int) event.getRawX();
			y = preY = (int) event.getRawY();
			isMove = false;
			if (manager.isVistor()) {

				vHandlerIconIv.setImageResource(ResourceUtil.getDrawableId(
						getContext(), "toolbar_window_normal_hint"));
			} else {
				if (manager.isUpdate()) {
					vHandlerIconIv.setImageResource(ResourceUtil
							.getDrawableId(getContext(),
									"toolbar_window_normal_hint"));
				} else {
					vHandlerIconIv.setImageResource(ResourceUtil
							.getDrawableId(getContext(),
									"toolbar_window_normal"));
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// For example, if the last position was (200, 300) and the finger is now at (215,
			// 290), the window moves by (15, -10).
			manager.move(this, event.getRawX() - x, event.getRawY() - y);
			x = event.getRawX();
			y = event.getRawY();
			// The delete window is created on the first move of a drag and reused on later moves.
			if (!manager.isDeleteWindowShowing()) {
				manager.createDeleteWindow(getContext());
			}

			if (manager.isInDeleteArea(x, y)) {
				// Black marks the finger inside the delete area, grey outside it.
				manager.setDeleteTextColor(0xff000000);
			} else {
				manager.setDeleteTextColor(0xff888888);
			}

			break;

		case MotionEvent.ACTION_UP:
			x = event.getRawX();
			y = event.getRawY();

			// A release more than 10 pixels from the down point on either axis counts as a drag;
			// for example, down at x 100 and up at x 105 is a tap.
			if (Math.abs(x - preX) > 10 || Math.abs(y - preY) > 10) {
				isMove = true;
			}
			// The delete window is removed on every release, whether the gesture was a tap or a
			// drag.
			manager.removeDeleteFloatWindow(getContext());
			if (isMove) {
				if (manager.isInDeleteArea(x, y)) {
					manager.removeFloatView(getContext());
					Toast.makeText(getContext(), "悬浮窗已隐藏，摇晃手机可重唤出", Toast.LENGTH_SHORT).show();
					// Dropped in the delete area: the handle is removed, and both the collapse
					// timer and the edge snap are skipped.
					break;
				}
				startHideToolBarRa();
				// On a 1080-pixel screen, a release at x 540 or more snaps right and anything
				// below snaps left.
				if (x >= mScreenWidth / 2) {
					manager.moveToRight();
				} else {
					manager.moveToLeft();
				}
			} else {
				// 1 为左侧，2 为右侧
				if (x < mScreenWidth / 2) {
					manager.showContent(1);
				} else {
					manager.showContent(2);
				}
			}
			break;
		default:
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Reads x from the window layout rather than the finger, so it reflects where the handle
	 * settled; it does nothing once the float layout is null. A position of exactly half the width
	 * picks the left image.
	 */
	protected Runnable mHideToolBarRa = new Runnable() {

		@Override
		public void run() {
			if (manager.getFloatLayout() != null) {
				x = manager.getFloatLayout().x;
				String hide_background;
				if (manager.isVistor()) {
					if (x > mScreenWidth / 2) {
						hide_background = "toolbar_handler_right_hide_hint";
					} else {
						hide_background = "toolbar_handler_left_hide_hint";
					}
				} else {
					if (x > mScreenWidth / 2) {
						if (manager.isUpdate()) {
							hide_background = "toolbar_handler_right_hide_hint";
						} else {
							hide_background = "toolbar_handler_right_hide_normal";
						}
					} else {
						if (manager.isUpdate()) {
							hide_background = "toolbar_handler_left_hide_hint";
						} else {
							hide_background = "toolbar_handler_left_hide_normal";
						}
					}
				}

				vHandlerIconIv.setImageResource(ResourceUtil.getDrawableId(
						getContext(), hide_background));
			}
		}
	};

	/**
	 * Removing any pending run first keeps at most one collapse queued; the icon is reset to
	 * expanded and collapses after 1000 ms. Only the update flag is checked here, not the visitor
	 * flag.
	 */
	public void startHideToolBarRa() {
		cancelHideToolBarRa();
		if (manager.isUpdate()) {
			vHandlerIconIv.setImageResource(ResourceUtil.getDrawableId(
					getContext(), "toolbar_window_normal_hint"));
		} else {
			vHandlerIconIv.setImageResource(ResourceUtil.getDrawableId(
					getContext(), "toolbar_window_normal"));
		}

		manager.mHandler.postDelayed(mHideToolBarRa, 1000);
	}

	private void cancelHideToolBarRa() {
		manager.mHandler.removeCallbacks(mHideToolBarRa);
	}

	public boolean isTouchEnable() {
		return isTouchEnable;
	}

	public void setTouchEnable(boolean isTouchEnable) {
		this.isTouchEnable = isTouchEnable;
	}

}
