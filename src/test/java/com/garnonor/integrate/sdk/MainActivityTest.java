/*
 * Drives the demo game's MainActivity on its default channel against a fresh StandInServer for
 * each test. Each button and the start-up path are checked through the toasts, dialogs and started
 * activities they produce, and through the requests and uploads the server records. waitLog waits
 * for the first upload logged under a path and returns its fields. Several tests call
 * DemoGame.slowDialogs so a dialog can be answered with press, and they reset ShadowToast between
 * rounds so waitToast and toast see only the newest toast.
 */
package com.garnonor.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BfDemo.click;
import static testing.DemoGame.nextDialog;
import static testing.DemoGame.press;
import static testing.DemoGame.toast;
import static testing.DemoGame.waitToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;

import com.garnonor.achive.simulateactivity.SimulateLoginActivity;
import com.garnonor.integrate.helper.SDKHelper;
import com.garnonor.integrate.helper.UploadServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.IntegrationApi;
import standin.StandInServer;
import testing.DemoGame;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    private IntegrationApi api;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        api = server.area(IntegrationApi.class);
    }

    /**
     * Returns the first logged upload, not the latest; tests that need a later upload read
     * api.logs themselves.
     */
    private Map<String, String> waitLog(String path) {
        Waits.until(path, () -> !api.logs(path).isEmpty());
        return api.logs(path).get(0);
    }

    /** An update older than the game (1.2.0) is not offered: no dialog, the game inits. */
    @Test
    public void startChecksTheVersionAndInits() {
        api.offerUpdate("1.1.9");
        DemoGame.start();
        Waits.until("version check", () -> !server.requests("api/versionVerify").isEmpty());
        assertEquals("1.2.0", server.requests("api/versionVerify").get(0).form.get("gameVersion"));
        Map<String, String> init = waitLog("api/submitInit");
        // The init upload must carry the game's configured app key and the channel value 5001.
        assertEquals("gwlogkey2026", init.get("appKey"));
        assertEquals("5001", init.get("advChannel"));
        assertFalse("an update dialog", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offeredUpdateDownloadsOrStops() {
        // 1.3.0 is newer than the game's 1.2.0, so each start shows the update dialog: its
        // negative button ends init with the init-failed toast, and its positive button queues one
        // download under a progress dialog.
        api.offerUpdate("1.3.0");
        DemoGame.start();
        AlertDialog update = (AlertDialog) nextDialog(null);
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitToast("初始化失败！");

        MainActivity game = DemoGame.start();
        // The previous dialog is passed so that nextDialog is expected to return a newer dialog
        // rather than the same update dialog again.
        update = (AlertDialog) nextDialog(update);
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog progress = nextDialog(update);
        assertTrue(progress instanceof ProgressDialog);
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // the download fails: the progress dialog goes, and the download is no longer watched
        Cursor all = downloads.query(new DownloadManager.Query());
        // The single queued request is found through the DownloadManager cursor by its id, then
        // given a title and a failed status before a change on the downloads content URI is
        // announced to the game.
        all.moveToFirst();
        DownloadManager.Request request = shadowOf(downloads).getRequest(all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID)));
        request.setTitle("1.3.0.apk");
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        Uri watched = Uri.parse("content://downloads/my_downloads");
        game.getContentResolver().notifyChange(watched, null);
        Waits.idle();
        assertFalse(progress.isShowing());
        // No content observer left on that URI means the game unregistered its watcher after the
        // failure.
        assertTrue(shadowOf(game.getContentResolver()).getContentObservers(watched).isEmpty());
    }

    /** Logging in again sends the token the server answered, and the player keeps the userId; no log shows the token. */
    @Test
    public void loginButtonLogsInThroughTheServer() {
        MainActivity game = DemoGame.loggedIn();
        assertEquals("10001", waitLog("api/submitLogin").get("userId"));
        // The toast is reset so that waitToast sees the second login's toast, not the first.
        ShadowToast.reset();
        click(game, "login_btn");
        waitToast("账号登录成功！");
        Waits.until("second login upload", () -> api.logs("api/submitLogin").size() == 2);
        assertEquals("10001", api.logs("api/submitLogin").get(1).get("userId"));
        assertEquals(2, server.requests("api/login").size());
        // Every message logged through Robolectric's log shadow during the test is searched for
        // the token that was sent, and any hit fails with that message shown.
        String token = server.requests("api/login").get(1).form.get("token");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    @Test
    public void loginFailAndCancelGiveLoginFailAndNoLateSuccess() {
        MainActivity game = DemoGame.start();
        DemoGame.slowDialogs();
        // Round 0 answers the login dialog with the positive button and round 1 with the negative;
        // each must give the login-failed toast at once and still show it 300 ms after the login
        // request reaches the server, so no late success is toasted.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        for (int i = 0; i < buttons.length; i++) {
            ShadowToast.reset();
            click(game, "login_btn");
            press(buttons[i]);
            assertEquals("账号登录失败！", toast());
            int logins = i + 1;
            Waits.until("login request", () -> server.requests("api/login").size() == logins);
            Waits.pause(300);
            assertEquals("账号登录失败！", toast());
        }
        // Neither the failed nor the cancelled login may produce a login upload.
        assertTrue(api.logs("api/submitLogin").isEmpty());
    }

    /** A login that the server refuses, or whose request fails, reaches the game as a failure. */
    @Test
    public void refusedOrFailedLoginGivesLoginFail() {
        MainActivity game = DemoGame.start();
        // A code 500 answer and a null answer each cover only the next api/login call, and neither
        // may produce a login upload.
        for (String reply : new String[] {"{\"code\":500,\"data\":null}", null}) {
            ShadowToast.reset();
            server.answerNext("api/login", reply);
            click(game, "login_btn");
            waitToast("账号登录失败！");
        }
        assertTrue(api.logs("api/submitLogin").isEmpty());
    }

    @Test
    public void switchAccountLogsInOnTheLoginScreenAndTheSwitchListenerHears() {
        MainActivity game = DemoGame.start();
        click(game, "login_view_btn");
        // login_view_btn starts SimulateLoginActivity, and the test builds it from that intent,
        // since Robolectric does not launch started activities.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(SimulateLoginActivity.class.getName(), started.getComponent().getClassName());
        SimulateLoginActivity login = Robolectric.buildActivity(SimulateLoginActivity.class, started).setup().get();
        click(login, "login_test");
        waitToast("切换账号成功！");
        assertTrue(login.isFinishing());

        // doSwitch must reach the switch listener that the game set, which toasts the notice.
        SDKHelper.doSwitch();
        assertEquals("通知切换账号。", toast());
    }

    @Test
    public void payButtonPaysFailsOrCancels() {
        MainActivity game = DemoGame.loggedIn();
        // An empty api/payway reply leaves no pay ways, so the channel's own pay runs and
        // succeeds, and the payment log must carry the player's userId and the appId.
        server.answerNext("api/payway", ""); // no pay ways read: the channel's own pay runs
        click(game, "pay_btn");
        waitToast("支付成功！_bf_garnonor");
        Map<String, String> log = waitLog("client/log/payment");
        assertEquals("10001", log.get("userId"));
        assertEquals("1001", log.get("appId"));

        DemoGame.slowDialogs();
        String[] results = {"支付失败！_bf_garnonor", "取消支付！_bf_garnonor"};
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        // The dialog from the first round seeds nextDialog so each round waits for a new one;
        // round 0 presses positive for failure, round 1 negative for cancel, and 1200 ms later the
        // toast must be unchanged.
        Dialog pay = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 2; i++) {
            click(game, "pay_btn");
            pay = nextDialog(pay);
            press(buttons[i]);
            assertEquals(results[i], toast());
            Waits.pause(1200);
            assertEquals(results[i], toast());
        }
        // Each of the three pay presses asks the server for pay ways, but only the first,
        // successful one is logged as a payment.
        assertEquals(3, server.requests("api/payway").size());
        assertEquals(1, api.logs("client/log/payment").size());
    }

    @Test
    public void bindZoneShareParisAndInviteButtons() {
        MainActivity game = DemoGame.loggedIn();
        // Each pair is a button id, spelled as in the layout, and the toast that button must give.
        String[][] buttons = {{"bind_zone", "绑定区服成功！"}, {"share", "分享成功！"}, {"parise", "点赞成功！"},
                {"invite", "邀请好友成功！"}};
        for (String[] button : buttons) {
            click(game, button[0]);
            waitToast(button[1]);
        }
        // The enter-game upload from the zone binding must carry the logged-in userId.
        assertEquals("10001", waitLog("api/submitEntergame").get("userId"));
    }

    /** The zone may be bound before a login: the enter-game upload still goes. */
    @Test
    public void bindZoneBeforeLogin() {
        // UploadServer keeps its result in a static field across tests in the same JVM, so it is
        // cleared by reflection before the game starts.
        ReflectionHelpers.setStaticField(UploadServer.class, "result", null); // as in a new process: no login yet
        click(DemoGame.start(), "bind_zone");
        waitToast("绑定区服成功！");
        waitLog("api/submitEntergame");
    }

    @Test
    public void backAsksTheChannelsQuitDialog() {
        MainActivity game = DemoGame.start();
        // The back key must toast that onBackPressed ran and then ask through the quit dialog;
        // negative keeps the game open, and positive finishes it.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("检测到了onBackPressed执行！", toast());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }
}
