/*
 * Tests the step that sets a new password with the code sent by the forgotten-password screen.
 * open() walks from the login screen through that screen, with player1 and the captcha, to the
 * verify screen. Each test therefore begins with a code already issued to the phone bound in
 * setUp. reset() fills the code, password and confirmation and submits. One test then logs in with
 * the new password; the other checks a mismatch, a refused code and the resend countdown.
 */
package com.bf.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;

import com.bf.sdk.util.encrypt.Code;
import com.bf.sdk.util.string.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class BFforgetPwdVertifyActivityTest {
    private static final String PHONE = "13800138000";
    private StandInServer server;
    private BfUserApi users;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        users = server.area(BfUserApi.class);
        // Binding a phone lets the reset request succeed and gives lastCode a number to read the
        // code for.
        users.addAccount("player1", "secret1").phoneNumber = PHONE;
    }

    /** From the login screen: forgot password, player1 and the captcha shown, the dialog's confirm button. */
    private BFforgetPwdVertifyActivity open() {
        BfDemo.start();
        BfDemo.click(BfDemo.next(BFLoginActivity.class), "bf_btn_forgot_pwd");
        BFforgetPwdActivity forget = BfDemo.next(BFforgetPwdActivity.class);
        BfDemo.type(forget, "bf_username_et", "player1");
        BfDemo.type(forget, "bf_code_et", Code.getInstance().getCode());
        BfDemo.click(forget, "bf_next_btn");
        // The server's answer arrives after the tap, so the dialog and its confirm button are
        // awaited.
        Waits.until("reset dialog", () -> ShadowDialog.getLatestDialog() != null && BfDemo.inDialog("btn_pos") != null);
        BfDemo.inDialog("btn_pos").performClick();
        return BfDemo.next(BFforgetPwdVertifyActivity.class);
    }

    private static void reset(BFforgetPwdVertifyActivity screen, String code, String pwd, String again) {
        BfDemo.type(screen, "bf_verfication_et", code);
        BfDemo.type(screen, "bf_bind_pwd_et", pwd);
        BfDemo.type(screen, "bf_bind_pwd_again_et", again);
        BfDemo.click(screen, "bf_password_btn");
    }

    @Test
    public void resetAndLogInWithTheNewPassword() {
        BFforgetPwdVertifyActivity screen = open();
        reset(screen, users.lastCode(PHONE), "newpass1", "newpass1");
        // Success is reported in a dialog rather than a toast, so its title is polled.
        Waits.until("reset", () -> BfDemo.inDialog("txt_title") != null
                && "密码重置成功".equals(BfDemo.inDialog("txt_title").getText().toString()));
        BfDemo.inDialog("btn_pos").performClick();
        BfDemo.logIn("player1", "newpass1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mismatchWrongCodeAndResend() {
        BFforgetPwdVertifyActivity screen = open();
        Button resend = screen.findViewById(ResourceUtil.getId(screen, "bf_get_btn"));
        // The wait passes once the label reads 110 to 119 seconds left; while counting down, the
        // resend button is not clickable.
        Waits.until("countdown", () -> resend.getText().toString().matches("11\\d秒后重新获取"));
        assertFalse(resend.isClickable());
        // A mismatched confirmation is refused on the device even with the right code.
        reset(screen, users.lastCode(PHONE), "newpass1", "newpass2");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        reset(screen, "000000", "newpass1", "newpass1");
        Waits.until("refusal", () -> "密码重置失败，请检查验证码是否正确".equals(ShadowToast.getTextOfLatestToast()));

        // Kept to show that resending issues a different code.
        String first = users.lastCode(PHONE);
        resend.performClick();
        // The label is read right after the tap, so the restarted countdown still shows exactly
        // 90.
        assertEquals("90秒后重新获取", resend.getText().toString());
        Waits.until("resent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(first, users.lastCode(PHONE));
    }
}
