/*
 * Covers the forgotten-password screen, which takes an account name and a captcha drawn as a
 * bitmap and asks the server to send a reset code. request() fills both fields with the current
 * captcha and waits for a fresh answer dialog. That dialog's message says where the code went or
 * why it could not be sent. Confirming it opens the verify screen, whose intent carries the
 * account name and a type extra of 0 for a phone or 1 for an email.
 */
package com.bf.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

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
public class BFforgetPwdActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    private BFforgetPwdActivity open() {
        BfDemo.start();
        BfDemo.click(BfDemo.next(BFLoginActivity.class), "bf_btn_forgot_pwd");
        return BfDemo.next(BFforgetPwdActivity.class);
    }

    private static void request(BFforgetPwdActivity screen, String account) {
        BfDemo.type(screen, "bf_username_et", account);
        // The captcha is typed in lower case, so these tests rely on the screen accepting it
        // regardless of case; the verify test types it as shown.
        BfDemo.type(screen, "bf_code_et", Code.getInstance().getCode().toLowerCase());
        // Remembering the current dialog makes the wait accept only a new one, so calling
        // request() several times in one test never reads the previous answer.
        Dialog before = ShadowDialog.getLatestDialog();
        BfDemo.click(screen, "bf_next_btn");
        Waits.until("answer", () -> ShadowDialog.getLatestDialog() != before && BfDemo.inDialog("txt_msg") != null);
    }

    @Test
    public void resetRequestNamesTheMaskedPhone() {
        server.area(BfUserApi.class).addAccount("player1", "secret1").phoneNumber = "13800138000";
        BFforgetPwdActivity screen = open();
        ImageView captcha = screen.findViewById(ResourceUtil.getId(screen, "vertify_code"));
        Object first = ((BitmapDrawable) captcha.getDrawable()).getBitmap();
        BfDemo.click(screen, "refresh_code");
        // Refreshing sets a new bitmap object rather than redrawing the old one.
        assertNotSame(first, ((BitmapDrawable) captcha.getDrawable()).getBitmap());
        BfDemo.type(screen, "bf_username_et", "player1");
        BfDemo.type(screen, "bf_code_et", "0000"); // no captcha holds a 0
        BfDemo.click(screen, "bf_next_btn");
        // A wrong captcha is refused on the device with a toast, before anything is sent.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        request(screen, "player1");
        // Only the accepted captcha reached the server; the earlier wrong one sent no request.
        assertEquals(1, server.requests("user/forgetPwd").size());
        // The phone 13800138000 is shown as 138****8000: the first three and last four digits stay
        // and the middle four are masked.
        assertEquals("验证码已发送至您绑定的手机【138****8000】，请查收短信后在下一步中重置密码。", BfDemo.inDialog("txt_msg").getText().toString());
        BfDemo.inDialog("btn_pos").performClick();
        BFforgetPwdVertifyActivity next = BfDemo.next(BFforgetPwdVertifyActivity.class);
        Intent intent = next.getIntent();
        assertEquals(0, intent.getIntExtra("type", -1));
        assertEquals("player1", intent.getStringExtra("userName"));
    }

    @Test
    public void unknownOrUnboundAccountAndEmail() {
        server.area(BfUserApi.class).addAccount("player1", "secret1").email = "player@example.com";
        server.area(BfUserApi.class).addAccount("player2", "secret2");
        BFforgetPwdActivity screen = open();
        request(screen, "nobody");
        assertEquals("账号不存在", BfDemo.inDialog("txt_msg").getText().toString());
        request(screen, "player2");
        assertEquals("该账号未绑定手机或邮箱，无法找回密码", BfDemo.inDialog("txt_msg").getText().toString());
        request(screen, "player1");
        // The email keeps the first two characters of its local part, player becoming pl***, and
        // its whole domain.
        assertEquals("验证码已发送至您绑定的邮箱【pl***@example.com】，请查收后在下一步中重置密码。", BfDemo.inDialog("txt_msg").getText().toString());
        BfDemo.inDialog("btn_pos").performClick();
        // Type 1 marks a code sent to an email, against 0 for the phone above.
        assertEquals(1, BfDemo.next(BFforgetPwdVertifyActivity.class).getIntent().getIntExtra("type", -1));
    }
}
