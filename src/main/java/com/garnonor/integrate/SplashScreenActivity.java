/*
 * A full-screen, untitled activity that fades in each splash image in the pages list in turn.
 * onCreate loads one drawable named "splash" and starts at index 0. Each animation carries a
 * SplashAnimationListener with its index, and the package-private accessors expose the list and
 * view to it. Subclasses supply jumpMainActivity.
 */
package com.garnonor.integrate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bf.sdk.util.string.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏页：依次播放每张开屏图片的动画，最后一张结束后跳转主界面
 */
public abstract class SplashScreenActivity extends Activity {
	private static final long DURATION = 1500;
	protected Activity instance;
	private final List<Integer> pages = new ArrayList<Integer>();
	private ImageView splashView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		splashView = new ImageView(this);
		splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		setContentView(splashView);
		pages.add(ResourceUtil.getDrawableId(this, "splash"));
		startAnimation(0);
	}

	void startAnimation(int index) {
		// index must be within pages, or get throws IndexOutOfBoundsException.
		splashView.setImageResource(pages.get(index));
		// Fades from 30% to full opacity over DURATION, 1500 ms.
		Animation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(DURATION);
		animation.setAnimationListener(new SplashAnimationListener(this, index));
		splashView.startAnimation(animation);
	}

	List<Integer> getPages() {
		return pages;
	}

	View getSplashView() {
		return splashView;
	}

	/**
	 * 所有开屏动画结束时调用
	 */
	protected void onAllAnimationsEnd() {
	}

	protected abstract void jumpMainActivity();
}
