/*
 * Runs the auto-login screen in Robolectric against StandInServer's BfUserApi area, which accepts
 * the player1/secret1 account. Each test asks BFGamesSDKApi for auto-login and records what the
 * game's LoginCallBack receives. It then checks the wait screen, the final token or failure, the
 * toasts, and which screen comes next.
 */
package com.bf.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.bf.sdk.api.BFGamesSDKApi;
import com.bf.sdk.api.callback.LoginCallBack;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.string.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

/** Auto-login of the last account: the wait screen, its result, its switch-account button. */
@RunWith(RobolectricTestRunner.class)
public class BFAutoLoginActivityTest {
    private BfUserApi.Account player;
    /**
     * Holds the token, "fail", or stays null when the callback never ran, which the switch-account
     * test relies on.
     */
    private final String[] result = new String[1];

    @Before
    public void setUp() throws Exception {
        // The returned Account exposes the server's current token and password, so a test can read
        // or change them.
        player = StandInServer.start().area(BfUserApi.class).addAccount("player1", "secret1");
        BfDemo.start();
        // One login first. The first test expects the auto-login screen to show this account.
        BfDemo.logIn("player1", "secret1");
    }

    /** The game asks for auto-login, as TestActivity's login button does, and keeps the result. */
    private BFAutoLoginActivity autoLogin() {
        BFGamesSDKApi.autoLogin(new LoginCallBack() {
            @Override
            public void loginSuccess(String token) {
                result[0] = token;
            }

            @Override
            public void loginFail() {
                result[0] = "fail";
            }
        });
        // Takes the activity that autoLogin just started.
        return BfDemo.next(BFAutoLoginActivity.class);
    }

    @Test
    public void lastAccountLogsInAfterTheWaitScreen() {
        // Saved before auto-login so the test can prove that a new token was issued.
        String firstToken = player.token;
        long shown = SystemClock.uptimeMillis();
        BFAutoLoginActivity auto = autoLogin();
        TextView account = (TextView) auto.findViewById(ResourceUtil.getId(auto, "txt_account"));
        assertEquals("player1", account.getText().toString());
        assertEquals(View.GONE, auto.findViewById(ResourceUtil.getId(auto, "lin_password")).getVisibility());
        Waits.until("auto-login", auto::isFinishing);
        // The screen must stay up for at least 2000 ms before it finishes.
        assertTrue(SystemClock.uptimeMillis() - shown >= 2000);
        assertEquals(player.token, result[0]);
        assertNotEquals(firstToken, result[0]);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordFailsBackToLogin() {
        // Changing the password on the server side makes the saved password fail.
        player.password = "changed";
        BFAutoLoginActivity auto = autoLogin();
        Waits.until("failure", auto::isFinishing);
        assertEquals("fail", result[0]);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Clears the static flag first, so the wait passes only once the newly opened login screen
        // sets it again from its server answer.
        BFLoginActivity.isOpenPhoneNumRegister = false;
        BfDemo.next(BFLoginActivity.class);
        Waits.until("the login screen's answer", BFLoginActivity::isOpenPhoneNumRegister);
    }

    @Test
    public void switchAccountGoesBackToLogin() {
        String firstToken = player.token;
        BFAutoLoginActivity auto = autoLogin();
        // Waits until the auto-login request has been answered and stored, so the switch happens
        // after a real login.
        Waits.until("the login's answer", () -> !player.token.equals(firstToken)
                && player.token.equals(SDKBFGamesManager.getInstance().getUserManager().getUserBean().getToken()));
        BfDemo.click(auto, "btn_switch_account");
        assertTrue(auto.isFinishing());
        BfDemo.next(BFLoginActivity.class);
        // An empty server token shows that the switch also logged the account out.
        assertEquals("", player.token);
        long end = SystemClock.uptimeMillis() + 2000;
        Waits.until("the wait's end", () -> SystemClock.uptimeMillis() > end);
        // Even after another 2000 ms the game callback was never called.
        assertEquals(null, result[0]);
    }
}
