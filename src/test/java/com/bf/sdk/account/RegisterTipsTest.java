/*
 * Tests the tips screen that the login screen's quick-login button opens, offering phone
 * registration, account registration and guest login. open() waits until the login screen holds
 * the expected phone-register switch before tapping, so the tips screen is built with it. The
 * guest test runs three rounds. The first registers a guest on the server, the second reuses the
 * saved guest, and the third runs against a server that no longer knows that guest.
 */
package com.bf.sdk.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.string.ResourceUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BfOrderApi;
import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class RegisterTipsTest {
    private StandInServer server;
    private TestActivity host;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** The login screen's quick-login button, once the phone-register switch has arrived. */
    private RegisterTips open(boolean phoneRegister) {
        host = BfDemo.start();
        BFLoginActivity login = BfDemo.next(BFLoginActivity.class);
        Waits.until("phone switch", () -> BFLoginActivity.isOpenPhoneNumRegister() == phoneRegister);
        BfDemo.click(login, "bf_quikly_login_btn");
        return BfDemo.next(RegisterTips.class);
    }

    @Test
    public void phoneRegisterWhenTheSwitchIsOn() {
        RegisterTips tips = open(true);
        View phone = tips.findViewById(ResourceUtil.getId(tips, "btn_phoneNumber_register"));
        // With the switch on, the phone-register button is shown and leads to the phone form.
        assertEquals(View.VISIBLE, phone.getVisibility());
        phone.performClick();
        BfDemo.next(BFRegisterByPhone.class);
    }

    @Test
    public void commonRegisterOnlyWhenTheSwitchIsOff() {
        server.area(BfOrderApi.class).setPhoneRegister(false);
        RegisterTips tips = open(false);
        // With the switch off, the phone button is removed from the layout entirely, not just
        // hidden.
        assertEquals(View.GONE, tips.findViewById(ResourceUtil.getId(tips, "btn_phoneNumber_register")).getVisibility());
        BfDemo.click(tips, "btn_common_register");
        BfDemo.next(BFRegisterActivity.class);
    }

    /** Guest login from a login screen the game opens again. */
    private RegisterTips guestAgain() {
        // Reopens the login screen with the callback already registered, so later logins keep
        // adding to the same token list.
        SDKBFGamesManager.getInstance().showLogin(SDKBFGamesManager.getInstance().getSdkManager().getLoginCallBack());
        BfDemo.click(BfDemo.next(BFLoginActivity.class), "bf_quikly_login_btn");
        RegisterTips tips = BfDemo.next(RegisterTips.class);
        BfDemo.click(tips, "btn_visitor_model");
        return tips;
    }

    @Test
    public void newGuestIsFastRegisteredAndTheSavedGuestLogsInAgain() throws Exception {
        RegisterTips tips = open(true);
        List<String> tokens = BfDemo.loginTokens();
        BfDemo.click(tips, "btn_visitor_model");
        Waits.until("guest login", tips::isFinishing);
        assertEquals("游客登录成功", ShadowToast.getTextOfLatestToast());
        String guest = SDKBFGamesManager.getInstance().getUserManager().getUserBean().getUserName();
        // One login so far, from the fast-registered guest.
        assertEquals(1, tokens.size());

        tips = guestAgain();
        Waits.until("guest login again", tips::isFinishing);
        assertEquals(2, tokens.size());
        assertEquals(server.area(BfUserApi.class).account(guest).token, tokens.get(1));
        // The second guest login reuses the saved guest: fastRegister is still called only once
        // and that same account's token is delivered.
        assertEquals(1, server.requests("user/fastRegister").size());

        StandInServer.start();
        tips = guestAgain();
        Waits.until("refusal", () -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        BfDemo.next(BFLoginActivity.class);
        // The refused guest delivers no token and the login screen is shown again.
        assertEquals(2, tokens.size());
    }
}
