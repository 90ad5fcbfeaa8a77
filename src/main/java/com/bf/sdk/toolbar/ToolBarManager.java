/*
 * Manages a floating game toolbar drawn as overlay windows: a small float button (FloatView), an
 * expanded menu (FloatContentView) and a delete target at the bottom of the screen. show and
 * dismiss first tell AppCheckService whether to show, through a boolean "show" extra. They then
 * create or tear down the windows by posting ShowTask or DissmissTask to mHandler. When both views
 * exist, each show path records in showType which view to hide and posts the shared mPost
 * runnable, which hides that view 100 ms later. The menu is placed at the button's window
 * coordinates, so the button's params must exist before the menu is first built.
 */
package com.bf.sdk.toolbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.bf.sdk.util.string.LogUtil;

public class ToolBarManager {

    public static String TAG = ToolBarManager.class.getName();

    /**
     * Bound to the looper of the thread that constructs this manager, so ShowTask, DissmissTask
     * and mPost, with every window add, update and remove they make, run on that thread.
     */
    public Handler mHandler = new Handler();

    /**
     * Static, so it is built once and reused by every ToolBarManager instance, keeping the
     * bottom-centre position computed from the display width when it was first created.
     */
    private static WindowManager.LayoutParams deleteWindowParams;

    /**
     * Static screen size in pixels, overwritten by each constructor call; used to place and
     * hit-test the delete window and to push the button to the right edge.
     */
    private static int displayWidth;

    private static int displayHeight;

    private Context context;
    private FloatView floatView;
    private WindowManager.LayoutParams params;
    private FloatContentView floatContentView;
    private WindowManager.LayoutParams paramsContent;
    private FloatWindowDeleteView deleteFloatWindow;
    private SensorManagerHelper sensorHelper;
    /**
     * 0  初始化状态
     * 1  显示悬浮按钮，延时隐藏菜单
     * 2  显示菜单，延时隐藏悬浮按钮
     */
    private int showType;

    private boolean mIsUpdate;//是否需要更新
    private boolean mIsVistor;//是否游客
    private boolean mIsLogin;

    private WindowManager winManager;


    public ToolBarManager(Context context) {
        this.context = context;
        winManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        displayHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Tells AppCheckService to show (extra "show" = true) before trying to add the button; a shake
     * detected later calls this method again.
     */
    public void show() {
        Intent intent = new Intent(context, AppCheckService.class);
        intent.putExtra("show", true);
        context.startService(intent);
        showInternal();

    }

    /**
     * Same service notice with "show" = false, followed by the posted removal of both windows.
     */
    public void dismiss() {
        Intent intent = new Intent(context, AppCheckService.class);
        intent.putExtra("show", false);
        context.startService(intent);
        dismissInternal();
    }

    /**
     * Acts only when called off the main looper, only while logged in and only if no button exists
     * yet, so repeated calls do not stack windows. Any earlier shake helper is unregistered before
     * a new SensorManagerHelper replaces it.
     */
    public void showInternal() {
        if (Looper.myLooper() != context.getMainLooper()) {
            if (isLogin() && floatView == null) {
                LogUtil.d(TAG, "创建Floatview");
                showFloat();
                stopShake();
                sensorHelper = new SensorManagerHelper(context);
                sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
                    @Override
                    public void onShake() {
                        // Shaking re-runs show; once the button exists, showInternal skips
                        // creating another.
                        show();
                    }
                });
            }
        }
    }

    /**
     * 停止摇一摇监听：重新创建监听前与SDK销毁时调用
     */
    public void stopShake() {
        if (sensorHelper != null) {
            sensorHelper.unregister();
        }
    }

    /**
     * Removal is posted to mHandler rather than done here, and, like showInternal, it happens only
     * when the caller is not on the main looper.
     */
    public void dismissInternal() {
        if (Looper.myLooper() != context.getMainLooper()) {

            mHandler.post(new DissmissTask());

        }
    }


    /**
     * The button is added later, so floatView stays null until ShowTask runs on mHandler.
     */
    public void showFloat() {

        mHandler.post(new ShowTask());

    }


    /**
     * On the first call this builds the menu through getContentView, which copies the button's
     * position, and adds it as a new window. A hidden menu is moved to the button's current x/y,
     * re-initialised for type and shown. A menu that is already visible is left as it is.
     */
    public void showContent(int type) {
        if (floatContentView == null) {
            floatContentView = getContentView();
            floatContentView.setTouchEnable(true);
            floatContentView.initView(type);
            winManager.addView(floatContentView, paramsContent);
        } else if (floatContentView.getVisibility() != View.VISIBLE) {
            paramsContent.x = params.x;
            paramsContent.y = params.y;
            floatContentView.initView(type);
            winManager.updateViewLayout(floatContentView, paramsContent);
            floatContentView.setVisibility(View.VISIBLE);
            floatContentView.setTouchEnable(true);
        }
        if (floatView != null) {
            // With both views present, showType 2 makes mPost hide the float button 100 ms later.
            showType = 2;
            mHandler.postDelayed(mPost, 100);
        }
    }

    /**
     * Reads showType when it runs, not when it was posted, so the last show path to run decides
     * what is hidden: 1 hides the menu and any other value hides the button.
     */
    protected Runnable mPost = new Runnable() {

        @Override
        public void run() {
            if (showType == 1) {
                FloatContentView view = floatContentView;
                view.setVisibility(View.INVISIBLE);
                view.setTouchEnable(false);
            } else {
                FloatView view = floatView;
                view.setVisibility(View.INVISIBLE);
                view.setTouchEnable(false);
            }
            // Drops any still-queued posts of this runnable, so two posts within 100 ms lead to a
            // single hide.
            mHandler.removeCallbacks(this);
        }
    };

    /**
     * Moves only the float button; other views are ignored. The float deltas are added to int
     * coordinates and truncated, e.g. x 10 plus a delta of 2.7 gives 12.
     */
    public void move(View view, float delatX, float deltaY) {
        if (view == floatView) {
            params.x += delatX;
            params.y += deltaY;
            winManager.updateViewLayout(view, params);
        }
    }

    public void moveToLeft() {
        if (floatView != null) {
            // With LEFT gravity, x is the offset from the screen's left edge, so 0 puts the button
            // against it.
            params.x= 0;
            winManager.updateViewLayout(floatView, params);
        }
    }

    public void moveToRight() {
        if (floatView != null) {
            // Sets the left offset to the full display width, pushing the button to the right
            // edge.
            params.x = displayWidth;
            winManager.updateViewLayout(floatView, params);
        }
    }

    /**
     * 生成miniview
     */
    private FloatView getView() {
        // Built once and kept across dismissals. LEFT|TOP gravity makes x/y offsets from the
        // top-left corner, while NOT_FOCUSABLE and NOT_TOUCH_MODAL keep key focus away from the
        // overlay and pass touches outside it to the windows beneath.
        if (params == null) {
            params = new LayoutParams();
            params.type = LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | LayoutParams.FLAG_NOT_FOCUSABLE;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.x = 0;
            params.y = 0;
        }
        if (floatView == null) {
            floatView = new FloatView(context);
        }
        return floatView;
    }

    /**
     * 生成完整菜单view
     */
    public FloatContentView getContentView() {
        // Rebuilt after every dismissal because DissmissTask clears paramsContent. It starts at
        // the button's x/y, so params must already have been created by getView.
        if (paramsContent == null) {
            paramsContent = new LayoutParams();
            paramsContent.type = LayoutParams.TYPE_PHONE;
            paramsContent.format = PixelFormat.RGBA_8888;
            paramsContent.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | LayoutParams.FLAG_NOT_FOCUSABLE;
            paramsContent.gravity = Gravity.LEFT | Gravity.TOP;
            paramsContent.width = LayoutParams.WRAP_CONTENT;
            paramsContent.height = LayoutParams.WRAP_CONTENT;
            paramsContent.x = params.x;
            paramsContent.y = params.y;
        }
        if (floatContentView == null) {
            floatContentView = new FloatContentView(context);
        }
        return floatContentView;
    }

    public LayoutParams getFloatLayout() {
        return params;
    }


    public boolean isUpdate() {
        return mIsUpdate;
    }

    public void setUpdate(boolean mIsUpdate) {
        this.mIsUpdate = mIsUpdate;
    }

    public boolean isVistor() {
        return mIsVistor;
    }

    public void setVistor(boolean mIsVistor) {
        this.mIsVistor = mIsVistor;
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    public void setLogin(boolean mIsLogin) {
        this.mIsLogin = mIsLogin;
    }

    /**
     * Adds the delete window only once; later calls do nothing until removeDeleteFloatWindow
     * clears it. It is centred at the bottom: with a display width of 1080 and a view width of
     * 200, x is 440 from the left and y is 0 from the bottom.
     */
    public void createDeleteWindow(Context context) {
        if (deleteFloatWindow == null) {
            deleteFloatWindow = new FloatWindowDeleteView(context);
            if (deleteWindowParams == null) {
                deleteWindowParams = new WindowManager.LayoutParams();
                deleteWindowParams.x = (displayWidth - FloatWindowDeleteView.widthOfDeleteView) / 2;
                deleteWindowParams.y = 0;
                deleteWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                deleteWindowParams.format = PixelFormat.RGBA_8888;
                deleteWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

                deleteWindowParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                deleteWindowParams.width = FloatWindowDeleteView.widthOfDeleteView;
                deleteWindowParams.height = FloatWindowDeleteView.heightOfDeleteView;
            }
            winManager.addView(deleteFloatWindow, deleteWindowParams);
        }
    }

    /**
     * Reports whether the delete window has been added, not whether it is visible on screen.
     */
    public boolean isDeleteWindowShowing() {
        return deleteFloatWindow != null;
    }

    public void setDeleteTextColor(int color) {
        if (deleteFloatWindow != null) {
            deleteFloatWindow.getTextView().setTextColor(color);
        }
    }

    /**
     * Hit-tests the delete window's area, with x strictly between the centred view's left and
     * right edges and y below its top edge. With a 1080 by 1920 screen and a 200 by 150 view, x
     * must lie in (440, 640) and y must exceed 1770.
     */
    public boolean isInDeleteArea(float positionX, float positionY) {
        return positionX > ((displayWidth - FloatWindowDeleteView.widthOfDeleteView) / 2)
                && positionX < (displayWidth / 2 + FloatWindowDeleteView.widthOfDeleteView / 2)
                && positionY > (displayHeight - FloatWindowDeleteView.heightOfDeleteView);
    }

    public void removeDeleteFloatWindow(Context context) {
        if (deleteFloatWindow != null) {
            // Children are cleared before the window is removed, and the field is reset so
            // createDeleteWindow can add it again.
            deleteFloatWindow.removeAllViews();
            winManager.removeView(deleteFloatWindow);
            deleteFloatWindow = null;
        }
    }

    public void removeFloatView(Context context) {
        // Goes through dismiss, so the service is also told to hide.
        dismiss();
    }

    private class ShowTask implements Runnable {

        @Override
        public void run() {
            // First creation resets x and y to 0, so a recreated button always appears at the
            // top-left corner whatever position params held before.
            if (floatView == null) {
                floatView = getView();
                params.type = LayoutParams.TYPE_PHONE;
                params.format = PixelFormat.RGBA_8888;
                params.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | LayoutParams.FLAG_NOT_FOCUSABLE;
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.width = LayoutParams.WRAP_CONTENT;
                params.height = LayoutParams.WRAP_CONTENT;
                params.x = 0;
                params.y = 0;
                winManager.addView(floatView, params);
                floatView.setTouchEnable(true);
            } else if (floatView.getVisibility() != View.VISIBLE) {
                floatView.setVisibility(View.VISIBLE);
                floatView.startHideToolBarRa();
                floatView.setTouchEnable(true);
            }
            if (floatContentView != null) {
                // When the menu also exists, showType 1 makes mPost hide it 100 ms later.
                showType = 1;
                mHandler.postDelayed(mPost, 100);
            }
            mHandler.removeCallbacks(this);
        }

    }

    /**
     * Removes both windows and clears their references so the next show builds fresh views.
     * paramsContent is cleared so the menu's position is recomputed from the button, while params
     * is kept.
     */
    private class DissmissTask implements Runnable {

        @Override
        public void run() {
            if (floatView != null) {
                floatView.removeAllViews();
                winManager.removeView(floatView);
                floatView = null;
            }
            if (floatContentView != null) {
                floatContentView.removeAllViews();
                winManager.removeView(floatContentView);
                floatContentView = null;
                paramsContent = null;
            }
            mHandler.removeCallbacks(this);
        }
    }


}
