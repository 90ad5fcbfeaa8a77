/*
 * Checks the SDK's floating toolbar after login: the float handle window, the menu it opens and
 * the screens its items start, hiding it by dragging it onto the delete area, and its removal when
 * no task is listed. setUp lists one running task with TestActivity on top for AppCheckService's
 * poll to read. gameClosed sets that task's activity count to 0 and sleeps so the poll can end.
 * Robolectric does not run services by itself, so runService hands every queued startService
 * intent to a single AppCheckService controller. Windows are found by type among the views held by
 * the shadow window manager.
 */
package com.bf.sdk.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BfDemo.id;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.sdk.account.TestActivity;
import com.bf.sdk.api.BFGamesSDKApi;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.CommonUtil;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class ToolBarManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The one task the shadow activity manager reports; setUp fills it, and gameClosed changes it.
     */
    private final ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
    /**
     * Built from the first started intent and then reused, so later intents reach the same service
     * as further onStartCommand calls.
     */
    private ServiceController<AppCheckService> service;
    /**
     * Goes up by one for each delivered intent, giving every startCommand a new start id.
     */
    private int startId;
    private BfUserApi users;
    /**
     * Shadow of the sensor manager, used to add an accelerometer and to count the listeners
     * registered on it.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

    @Before
    public void setUp() throws Exception {
        users = StandInServer.start().area(BfUserApi.class);
        // topActivity and baseActivity both name TestActivity, so the listed task has the game's
        // activity on top.
        task.topActivity = task.baseActivity = new ComponentName(app, TestActivity.class);
        task.numActivities = 1;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @After
    public void gameClosed() throws InterruptedException {
        task.numActivities = 0; // AppCheckService's poll ends
        // A fixed sleep of 1.1 seconds gives the poll time to see the count of 0 before the next
        // test starts.
        Thread.sleep(1100);
    }

    /** Delivers the app's startService calls to AppCheckService, as Android would. */
    private void runService() {
        Intent intent;
        // Drains the queue, including intents queued while earlier ones were being handled, until
        // none is left.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(AppCheckService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    private <T extends View> T window(Class<T> type) {
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Returns the first attached view of the type, or null when no such window is attached.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        // Builds the event with zero times and meta state; a DOWN then an UP at one point acts as
        // a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private GridView openMenu(String name) {
        BfDemo.start();
        BfDemo.logIn(name, "secret1");
        runService();
        // Waits until the float handle window is attached.
        Waits.until("float", () -> window(FloatView.class) != null);
        FloatView handle = window(FloatView.class);
        touch(handle, MotionEvent.ACTION_DOWN, 5, 5);
        touch(handle, MotionEvent.ACTION_UP, 5, 5);
        // Opening the menu both adds FloatContentView and hides the handle; waiting for both
        // avoids reading the grid halfway through.
        Waits.until("menu", () -> window(FloatContentView.class) != null && handle.getVisibility() == View.INVISIBLE);
        return (GridView) window(FloatContentView.class).findViewById(id("pubgame_widget_gridview"));
    }

    private static String label(GridView grid, int position) {
        // getChildAt only covers children already laid out, so this works only for items that are
        // on screen.
        return ((TextView) grid.getChildAt(position).findViewById(id("dk_tv_sus_account"))).getText().toString();
    }

    private String started() {
        return shadowOf(app).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void floatOpensItsMenuWhoseItemsOpenTheCentresAndDraggingItDownHidesIt() {
        // An accelerometer is added so a shake listener can register; its count is checked at the
        // end.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        users.addAccount("player1", "secret1");
        GridView menu = openMenu("player1");
        assertEquals("个人中心", label(menu, 0));
        assertEquals("客服中心", label(menu, 1));
        // The customer-centre icon must be saved as a file under bfgames/image/toolbar on the SD
        // path and shown as a bitmap.
        assertTrue(new File(CommonUtil.getSDPath() + "/bfgames/image/toolbar/cus_0.png").isFile());
        assertTrue(((ImageView) menu.getChildAt(1).findViewById(id("dk_iv_sus_account"))).getDrawable() instanceof BitmapDrawable);
        menu.getChildAt(0).performClick();
        assertEquals("com.bf.sdk.userinfo.BFUserCenterActivity", started());
        menu.getChildAt(1).performClick();
        assertEquals("com.bf.sdk.customer.BFCustomerActivity", started());

        // An UP touch at 1,1 on the menu window closes it, and the handle becomes visible again.
        touch(window(FloatContentView.class), MotionEvent.ACTION_UP, 1, 1);
        FloatView handle = window(FloatView.class);
        Waits.until("float back", () -> handle.getVisibility() == View.VISIBLE);
        touch(handle, MotionEvent.ACTION_DOWN, 5, 5);
        // Dragging the handle to 160,460 shows the delete view; releasing it there hides the
        // float, and a toast says a shake brings it back.
        touch(handle, MotionEvent.ACTION_MOVE, 160, 460);
        assertTrue(window(FloatWindowDeleteView.class) != null);
        touch(handle, MotionEvent.ACTION_UP, 160, 460);
        assertEquals("悬浮窗已隐藏，摇晃手机可重唤出", ShadowToast.getTextOfLatestToast());
        // runService delivers the intents that hiding started, after which all three windows are
        // gone.
        runService();
        Waits.until("float gone", () -> window(FloatView.class) == null);
        assertNull(window(FloatContentView.class));
        assertNull(window(FloatWindowDeleteView.class));

        SDKBFGamesManager.getInstance().showFloat(); // one shake listener, however often the float comes back
        runService();
        Waits.until("float back", () -> window(FloatView.class) != null);
        // Exactly one listener after hiding and showing again; destroySDK then removes it.
        assertEquals(1, sensors.getListeners().size());
        BFGamesSDKApi.destroySDK();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void floatGoesWhenNoTaskIsListed() {
        users.addAccount("player1", "secret1");
        openMenu("player1");
        // An empty task list makes the float and its menu go away.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        Waits.until("float gone", () -> window(FloatView.class) == null && window(FloatContentView.class) == null);
    }

    @Test
    public void aGuestsMenuOffersToBindTheAccount() {
        // userType 0 makes this account a guest, whose first menu item offers to bind the account.
        users.addAccount("guest1", "secret1").userType = 0;
        assertEquals("绑定账号", label(openMenu("guest1"), 0));
    }
}
