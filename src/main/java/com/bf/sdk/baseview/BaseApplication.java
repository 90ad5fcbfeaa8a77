package com.bf.sdk.baseview;

import android.app.Application;

/**
 * 游戏的Application基类
 */
public class BaseApplication extends Application {
}
