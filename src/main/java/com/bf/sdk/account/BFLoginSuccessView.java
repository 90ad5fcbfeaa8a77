/*
 * Shows a welcome banner with the user's name that slides down from the top of the screen, pauses,
 * then slides back up and hides. The constructor adds the banner, invisible, as its own window in
 * the WindowManager. show() resets the state and posts a runnable that sends one message every
 * refreshTime ms to a Handler, which moves the window step by step. dismiss() stops the ticks and
 * removes the window.
 */
package com.bf.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.string.ResourceUtil;

public class BFLoginSuccessView {
    private Activity instance;
    private View layout;
    private TextView nameView;
    private WindowManager winManager;
    private WindowManager.LayoutParams params;
    /**
     * Static, so each new instance overwrites the screen height used by the others.
     */
    private static int displayHeight;
    /**
     * Set to one twentieth of the screen height; a height of 1920 gives 96 px.
     */
    private int moveLength;
    /**
     * All times below are in milliseconds and advance by refreshTime on each tick.
     */
    private int moveTime = 300;
    private int refreshTime = 10;
    private int pauseTime = 800;
    private int currentTime = 0;
    private boolean isHiding = false;
    private String userName;

    public BFLoginSuccessView(Activity context) {
        instance = context;
        winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        displayHeight = displayMetrics.heightPixels;
        initView();
        // The window is added while still invisible, so later calls to show() only change its
        // position and visibility.
        winManager.addView(layout, params);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Going down, each tick adds 10 ms and moves the banner by (96*10)/300 = 3 px, for
                // 30 moves up to 300 ms. Hiding starts once the count reaches 1100 ms. Counting
                // back down moves the banner up only once the count is at or below 300, and it
                // becomes invisible below 0.
                if (isHiding) {
                    currentTime = currentTime - refreshTime;
                    if (currentTime <= moveTime) {
                        if (currentTime < 0) {
                            layout.setVisibility(View.INVISIBLE);
                        } else {
                            params.y = params.y - moveLength * refreshTime / moveTime;
                            winManager.updateViewLayout(layout, params);
                        }
                    }
                } else {
                    currentTime = currentTime + refreshTime;
                    if (currentTime >= moveTime + pauseTime) {
                        isHiding = true;
                    } else if (currentTime <= moveTime) {
                        params.y = params.y + moveLength * refreshTime / moveTime;
                        winManager.updateViewLayout(layout, params);
                    }
                }
            }
        };
    }

    private void initView() {
        if (layout == null) {
            layout = LayoutInflater.from(instance).inflate(ResourceUtil.getLayoutId(instance, "bf_login_success"),
                    null);
            nameView = (TextView) layout.findViewById(ResourceUtil.getId(instance, "text_name"));
        }
        if (params == null) {
            params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;// 方向
            // x方向不移动，从头部出来
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.x = 0;
            params.y = 0;
        }
        moveLength = displayHeight / 20;
        layout.setVisibility(View.INVISIBLE);
    }

    public void show() {

        // Cancels any running animation so that a repeated show restarts from the top.
        handler.removeCallbacksAndMessages(null);
        params.x = 0;
        params.y = 0;
        currentTime = 0;
        isHiding = false;
        UserInfoBean bean = SDKBFGamesManager.getInstance().getUserManager().getUserBean();
        if (bean != null) {
            nameView.setText(bean.getUserName());
        }
        layout.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable posts itself again while the banner is visible. Once the handler
                // sets it invisible, the loop stops.
                if (layout.getVisibility() == View.VISIBLE) {
                    handler.sendEmptyMessage(0);
                    handler.postDelayed(this, refreshTime);
                } else {
                    handler.removeCallbacks(this);
                }
            }
        }, refreshTime);
    }

    /**
     * 宿主activity销毁时移除提示框
     */
    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        // The view is removed only while it is attached, so calling dismiss twice does not remove
        // it twice.
        if (layout.getParent() != null) {
            winManager.removeView(layout);
        }
    }

    Handler handler;
}
