package com.bf.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.bf.sdk.manager.SDKBFGamesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

/** The BF demo host: init, bind zone, switch account, logout, destroy. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private StandInServer server;
    private BfUserApi.Account player;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        player = server.area(BfUserApi.class).addAccount("player1", "secret1");
    }

    private TestActivity loggedIn() {
        TestActivity host = BfDemo.start();
        BfDemo.logIn("player1", "secret1");
        return host;
    }

    @Test
    public void initAsksTheVersionThenOpensLogin() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with an SD card
        BfDemo.start();
        // Start-up asks the server's version check exactly once.
        assertEquals(1, server.requests("user/versionVerif").size());
        // Even with an SD card mounted, the database is opened at the app's own database path.
        assertEquals(RuntimeEnvironment.getApplication().getDatabasePath("bf_sdk").getPath(),
                SDKBFGamesManager.getInstance().getDbHelper().getReadableDatabase().getPath());
        // The customer phone from the start-up reply is kept in the config manager.
        assertEquals("400-800-1234", SDKBFGamesManager.getInstance().getConfigManager().getCustomerPhone());
        // Clearing the flag first means the wait below succeeds only once the newly opened login
        // screen has set it from the server's answer.
        BFLoginActivity.isOpenPhoneNumRegister = false;
        BfDemo.next(BFLoginActivity.class);
        Waits.until("the login screen's answer", BFLoginActivity::isOpenPhoneNumRegister);
    }

    @Test
    public void initFailsOnAnErrorReply() {
        // answerNext replaces only the next versionVerif reply, so start-up gets code 500 with no
        // data.
        server.answerNext("user/versionVerif", "{\"code\":500}"); // an error reply without data
        Robolectric.buildActivity(TestActivity.class).setup();
        Waits.until("init fail toast", () -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindZoneSavesTheRole() {
        // The show_float button binds a zone, which needs a logged-in user.
        BfDemo.click(loggedIn(), "show_float");
        Waits.until("bind toast", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the zone, role and level the host sends.
        assertEquals("12", player.zoneId);
        assertEquals("testrole", player.roleId);
        assertEquals("333", player.level);
    }

    @Test
    public void bindZoneBeforeLoginFails() {
        BfDemo.click(BfDemo.start(), "show_float");
        // Without a login the binding fails and only this toast appears.
        Waits.until("bind toast", () -> "绑定shibai".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void switchAccountLogsOutAndShowsLogin() {
        // The hide_float button switches account: it logs out, which the server records by
        // clearing the token and setting an online time, then shows login.
        BfDemo.click(loggedIn(), "hide_float");
        BfDemo.next(BFLoginActivity.class);
        assertEquals("", player.token);
        assertNotNull(player.onlineTime);
    }

    @Test
    public void backLogsOutThenDestroyEnds() {
        TestActivity host = loggedIn();
        // Back opens a confirm dialog; confirming logs out and ends the program, which is reported
        // only through a log line on the BFSDK tag.
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        BfDemo.inDialog("btn_pos").performClick();
        Waits.until("closePrograme", () -> ShadowLog.getLogsForTag("BFSDK").stream()
                .anyMatch(l -> l.msg.equals("退出了...")));
        assertEquals("", player.token);
        assertTrue(host.isFinishing());
        // Destroying the host must remove the banner window and clear both the SDK's callbacks and
        // its user.
        BfDemo.host.destroy();
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            assertNull("login banner left on screen", view.findViewById(BfDemo.id("text_name")));
        }
        assertNull(SDKBFGamesManager.sdkCallbacks);
        assertNull(SDKBFGamesManager.getInstance().getUserManager().getUserBean());
    }
}
