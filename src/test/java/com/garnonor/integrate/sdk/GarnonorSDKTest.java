/*
 * Runs the demo game on the BF channel under BfChannelRunner: MainActivity's buttons reach the BF
 * SDK, whose login and pay screens BfDemo drives, and the outcomes come back as toasts and as
 * uploads that the IntegrationApi area logs. Each test gets a fresh StandInServer with the account
 * player1/secret1 registered in the BfUserApi area. Two teardowns undo state that outlives a test
 * in the same process: ComponentFactory's static instance is cleared, and the BF SDK is destroyed.
 */
package com.garnonor.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.bf.sdk.payinfo.BFPaymentActivityTest.openPayCentre;
import static com.bf.sdk.payinfo.BFPaymentActivityTest.result;
import static com.bf.sdk.payinfo.BFPaymentActivityTest.tap;
import static com.bf.sdk.payinfo.BFPaymentActivityTest.text;
import static testing.BfDemo.click;
import static testing.DemoGame.waitToast;

import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.bf.sdk.api.BFGamesSDKApi;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.payinfo.BFPaymentActivity;
import com.garnonor.integrate.ComponentFactory;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.callback.GameExitCallBack;
import com.garnonor.integrate.callback.GameSetDataBack;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BfUserApi;
import standin.IntegrationApi;
import standin.StandInServer;
import testing.BfChannelRunner;
import testing.BfDemo;
import testing.DemoGame;
import testing.Waits;

/** The demo game on the BF channel: GarnonorAUser -> this GarnonorSDK -> the BF SDK, and back. */
@RunWith(BfChannelRunner.class)
public class GarnonorSDKTest {
    private StandInServer server;
    private IntegrationApi api;
    private BfUserApi.Account player;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        api = server.area(IntegrationApi.class);
        player = server.area(BfUserApi.class).addAccount("player1", "secret1");
    }

    /** The plugins ComponentFactory read stay for the process: let the next tests read their own. */
    @After
    public void forgetThePlugins() throws Exception {
        // The static field is looked up by name; set(null, null) passes no target object because
        // the field is static, and it leaves the field empty so the next use builds a new factory.
        Field instance = ComponentFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Starts the game, logs in on the BF login screen as player1 and waits for the success toast,
     * so the test begins with a BF token issued to player.
     */
    private MainActivity loggedIn() {
        MainActivity game = DemoGame.start();
        click(game, "login_btn");
        BfDemo.logIn("player1", "secret1");
        waitToast("账号登录成功！");
        return game;
    }

    /** A game that leaves destroys the BF SDK, so no BF screen stays its listener. */
    @After
    public void destroyTheBfSdk() {
        BFGamesSDKApi.destroySDK();
    }

    @Test
    public void initRunsTheBfInit() {
        DemoGame.start();
        // Starting the game makes one version check with the integration server and one with the
        // BF user service; the init upload is logged later, so it is awaited.
        assertEquals(1, server.requests("api/versionVerify").size());
        assertEquals(1, server.requests("user/versionVerif").size());
        Waits.until("init upload", () -> !api.logs("api/submitInit").isEmpty());
    }

    @Test
    public void loginExchangesTheBfToken() {
        loggedIn();
        // The login request sends the BF token and the sdk value 5001 as one JSON string in the
        // token form field, with the keys in this order.
        assertEquals("{\"token\":\"" + player.token + "\",\"sdk\":\"5001\"}",
                server.requests("api/login").get(0).form.get("token"));
        Waits.until("login upload", () -> !api.logs("api/submitLogin").isEmpty());
        assertEquals("10001", api.logs("api/submitLogin").get(0).get("userId"));
    }

    /** Switching to another BF account gives another player; switching back gives the first userId again. */
    @Test
    public void switchAccountShowsTheBfLogin() {
        server.area(BfUserApi.class).addAccount("player2", "secret2");
        MainActivity game = loggedIn();
        // Each row is a user, a password and the userId the server must give: player2 gets 10002,
        // and player1 gets 10001 again, so the id follows the account.
        String[][] switches = {{"player2", "secret2", "10002"}, {"player1", "secret1", "10001"}};
        for (int i = 0; i < switches.length; i++) {
            ShadowToast.reset();
            click(game, "login_view_btn");
            BfDemo.logIn(switches[i][0], switches[i][1]);
            waitToast("切换账号成功！");
            // The first login made one upload, so switch i is upload i + 2 and sits at index i +
            // 1; switch 0 waits for 2 uploads and reads index 1.
            int uploads = i + 2;
            Waits.until("login upload", () -> api.logs("api/submitLogin").size() == uploads);
            assertEquals(switches[i][2], api.logs("api/submitLogin").get(i + 1).get("userId"));
        }
        // One login plus two switches make three api/login requests.
        assertEquals(3, server.requests("api/login").size());
    }

    /** With a server answer that lacks its data, a failed request, or without network, the game hears login failed. */
    @Test
    public void loginAnswerOrNetworkFails() {
        MainActivity game = DemoGame.start();
        // Each reply covers only the next api/login call, and the toasts are reset so that
        // waitToast sees this round's toast rather than the previous one.
        for (String reply : new String[] {"{\"code\":200,\"data\":{}}", null}) {
            ShadowToast.reset();
            server.answerNext("api/login", reply);
            click(game, "login_btn");
            BfDemo.logIn("player1", "secret1");
            waitToast("账号登录失败！");
        }
        ShadowToast.reset();
        // With no active network the failure comes before the BF login screen, so this round has
        // no logIn step.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(game, "login_btn");
        waitToast("账号登录失败！");
    }

    @Test
    public void submitExtraDataBindsTheZoneAndSetDataUploads() {
        MainActivity game = loggedIn();
        click(game, "bind_zone");
        waitToast("绑定区服成功！");
        // Binding the zone writes the role's zone and level into the BF account record kept by the
        // server.
        assertEquals("天涯过客", player.zoneId);
        assertEquals("99", player.level);
        Waits.until("enter-game upload", () -> !api.logs("api/submitEntergame").isEmpty());

        // A one-element array lets the anonymous callback set a flag that the test reads; the
        // assert right after setData requires setDataSuccess to have run before setData returns.
        boolean[] set = new boolean[1];
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setRoleName("UC 妹妹");
        com.garnonor.integrate.GarnonorSDK.setData(game, params, new GameSetDataBack() {
            @Override
            public void setDataSuccess() {
                set[0] = true;
            }

            @Override
            public void setDataFail() {
            }
        });
        assertTrue(set[0]);
        Waits.until("user upload", () -> !api.logs("api/submitGameUserInfo").isEmpty());
        assertEquals("UC 妹妹", api.logs("api/submitGameUserInfo").get(0).get("roleName"));
    }

    /** The game's pay button: GarnonorBPay opens the BF pay centre; a paid order reaches the game and is uploaded. */
    @Test
    public void payThroughTheBfPayCentre() {
        BFPaymentActivity pay = openPayCentre(loggedIn());
        assertEquals("大礼包", text(pay, "txt_product"));
        assertEquals("23", text(pay, "txt_pay"));
        // Sets the status that the next PayTask run returns to 9000, the value this flow must
        // treat as a successful payment.
        PayTask.setNextResultStatus("9000");
        tap(pay, 0);
        assertEquals("恭喜你，支付成功!", result("支付成功！_bf_garnonor"));
        // The payment log is written after the pay result, so it is awaited.
        Waits.until("pay upload", () -> !api.logs("client/log/payment").isEmpty());
        assertEquals("10655368", api.logs("client/log/payment").get(0).get("productId"));
    }

    /** The back key asks as exit does; the game's destroy asks nothing. */
    @Test
    public void exitAsksThenLogsOutAndEndsTheProcess() {
        MainActivity game = loggedIn();
        // Any call to either callback fails the test, because the exit path below must finish
        // without reporting to them.
        GameExitCallBack never = new GameExitCallBack() {
            @Override
            public void didExit() {
                throw new AssertionError();
            }

            @Override
            public void cancelExit() {
                throw new AssertionError();
            }
        };
        // The back key shows the BF exit dialog; its negative button must keep the game open, and
        // onDestroy must close the dialog without asking again.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("您确定退出游戏?", BfDemo.inDialog("txt_msg").getText().toString().trim());
        BfDemo.inDialog("btn_neg").performClick();
        assertFalse(game.isFinishing());
        com.garnonor.integrate.GarnonorSDK.onDestroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        com.garnonor.integrate.GarnonorSDK.exit(game, never);
        // checkExit throws, which turns System.exit(0) into a SecurityException carrying the
        // status, while checkPermission allows everything else. Where setSecurityManager throws
        // UnsupportedOperationException, the assumption skips the test instead of failing it.
        SecurityManager before = System.getSecurityManager();
        try {
            // 确定 ends the process with System.exit(0): catch it (on JVMs that still allow this)
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException e) {
            Assume.assumeNoException(e);
        }
        try {
            BfDemo.inDialog("btn_pos").performClick();
            // Reaching this line means the click returned without calling System.exit, which fails
            // the test.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored on every path so that the rest of the JVM run is
            // not affected.
            System.setSecurityManager(before);
        }
        // After the exit the game is finishing, the BF SDK's callbacks must be cleared by logout
        // and destroy, and the account's token must be emptied on the server.
        assertTrue(game.isFinishing());
        Waits.until("logout and destroy", () -> SDKBFGamesManager.sdkCallbacks == null);
        assertEquals("", player.token);
    }
}
