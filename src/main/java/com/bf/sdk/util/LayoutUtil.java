/*
 * Static helpers that an SDK activity calls on its own screen: they choose and inflate a portrait
 * or landscape layout from the configured orientation, wire the shared header's close and back
 * views, set the title text, and make the window full screen. Views are looked up by resource name
 * through ResourceUtil, so the view helpers expect the inflated layout to contain the named view.
 * setFullScreen requests a window feature, so it has to run before setContentView, which means
 * before setConcentView.
 */
package com.bf.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.string.ResourceUtil;

public class LayoutUtil {
  
  /**
   * 设置横竖屏，并把name所对应的布局文件显示到activity上
   * 
   * @param activity activity对象
   * @param landscapelyout 横频文件名称
   * @param layoutname
   *            布局文件名
   */
  public static void setConcentView(Activity activity, String landscapelyout,
      String layoutname) {
    // 关闭自动旋转
    if (SDKBFGamesManager.getInstance().getPropertiesBean().getOrientation().equals(ConstantUtil.PORTRAIT)) {
      // Orientation is requested only when the current configuration differs. For example, value
      // "1" with the device in landscape forces portrait, while a device already in portrait gets
      // no request.
      if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏显示
      }
      activity.setContentView(ResourceUtil.getLayoutId(activity, layoutname));
    } else {
      // Every value other than "1" inflates the landscape layout, but landscape is requested only
      // for exactly "0". Any other value keeps whatever orientation the device already has.
      if (SDKBFGamesManager.getInstance().getPropertiesBean().getOrientation().equals(ConstantUtil.LANDSCAPE)) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏显示
        }
      }
      activity.setContentView(ResourceUtil.getLayoutId(activity, landscapelyout));
    }
  }

  /**
   * 关闭当前activity
   *
   * @param activity
   */
  public static void closeActivity(final Activity activity) {
    View closeImt = activity.findViewById(ResourceUtil.getId(activity,
        "bf_close_btn"));
    closeImt.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // The activity is finished first, and the floating bar is shown again only when the game
        // bar manager reports a logged-in user.
        activity.finish();
        if (SDKBFGamesManager.getInstance().getGameBarManager().isLogin()) {
          SDKBFGamesManager.getInstance().showFloat();
        }
      }
    });
  }
  
  /**
   * 隐藏返回按钮
   */
  public static void hideBackButtn(Activity instance) {
    FrameLayout backBtn = (FrameLayout) instance.findViewById(ResourceUtil.getId(instance, "bf_back_acc_head"));
    backBtn.setVisibility(View.GONE);
  }

  /**
   * 点击顶部返回按钮打开上一个界面并关闭当前界面 常与hideBackButtn(activity)搭配使用
   * 
   * @param instance
   * @param lastActivity
   *            null:点击不做任何操作
   */
  public static void backLastActivty(final Activity instance, final Class<?> lastActivity) {
    View backImt = instance.findViewById(ResourceUtil.getId(instance,
        "bf_back_acount_head"));
    backImt.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // With a null target the click does nothing and the screen stays open. Otherwise the
        // previous screen is started before this one finishes.
        if (lastActivity != null) {
          instance.startActivity(new Intent(instance, lastActivity));
          instance.finish();
        }
      }
    });

  }

  /**
   * 设置标题名称
   * 
   * @param instance
   * @param title
   *            标题
   */
  public static void setTitle(Activity instance, String title) {
    TextView titleTx = (TextView) instance.findViewById(ResourceUtil.getId(
        instance, "bf_tv_title"));
    titleTx.setText(title);
  }

  /**
   * 设置全屏,弹出虚拟键盘时，界面整体上移
   * 
   * @param instance
   */
  public static void setFullScreen(Activity instance) {
    // 设置全屏,弹出虚拟键盘时，界面整体上移
    instance.requestWindowFeature(Window.FEATURE_NO_TITLE);
    instance.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // ADJUST_PAN moves the window so the focused field stays visible above the soft keyboard,
    // rather than resizing the layout.
    instance.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }
}
