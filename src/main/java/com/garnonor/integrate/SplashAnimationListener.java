/*
 * One listener is made per splash image index.
 */
package com.garnonor.integrate;

import android.view.View;
import android.view.animation.Animation;

import com.garnonor.integrate.util.LogUtil;

/**
 * 开屏动画监听，最后一张图片动画结束后跳转主界面
 *
 */
final class SplashAnimationListener implements Animation.AnimationListener {
	final SplashScreenActivity activity;
	private final int index; // 角标

	SplashAnimationListener(SplashScreenActivity splash,
			int index) {
		this.activity = splash;
		this.index = index;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		LogUtil.e("完成动画" + index);
		// Example: with 3 pages, indexes 0 and 1 each start the next animation. Index 2 clears the
		// pages, hides the view and jumps to the main screen.
		if (index == activity.getPages().size() - 1) { // 表示最后一张图片，消失后，再跳主界面
			// The check above runs before this clear, so the size it compares against is still the
			// full page count.
			activity.getPages().clear();
			// 所有动画完成后执行
			activity.onAllAnimationsEnd();
			activity.getSplashView().setVisibility(View.INVISIBLE); // 结束动画要设置为不可见
			activity.jumpMainActivity();
		} else {
			activity.startAnimation(index + 1); // 再走下一张图片的动画
		}
	}
}
