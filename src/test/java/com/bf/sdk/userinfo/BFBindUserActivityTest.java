/*
 * Tests the bind screen that the user centre's bind entry opens after player1 logs in. It covers
 * binding a phone with a code on the confirm screen, binding an email directly, and the toasts for
 * bad formats and a wrong code. For the phone, the result is checked both on the StandInServer
 * account and in the SDK's cached user bean.
 */
package com.bf.sdk.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.BfDemo.click;
import static testing.BfDemo.text;
import static testing.BfDemo.type;

import com.bf.sdk.manager.SDKBFGamesManager;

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
public class BFBindUserActivityTest {
    private BfUserApi users;
    private BFBindUserActivity bind;

    @Before
    public void setUp() throws Exception {
        users = StandInServer.start().area(BfUserApi.class);
        users.addAccount("player1", "secret1");
        BfDemo.start();
        BfDemo.logIn("player1", "secret1");
        click(BfDemo.userCenter(), "bf_bind_acc");
        bind = BfDemo.next(BFBindUserActivity.class);
    }

    private void toast(String text) {
        // Waits rather than asserts, since these toasts follow a server reply; only the latest
        // toast is compared.
        Waits.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindsAPhoneByCode() {
        type(bind, "bf_bind_pwd_et", "13800138000");
        click(bind, "bf_bind_btn");
        BFBindUserConfirmActivity confirm = BfDemo.next(BFBindUserConfirmActivity.class);
        // The confirm screen may put text before the number, so only the end is compared.
        assertTrue(text(confirm, "bind_num").endsWith("13800138000"));
        click(confirm, "cg_get_btn"); // a new code, as after the countdown
        // Waits for the latest dialog to close before the code the server recorded for the number
        // is read.
        Waits.until("code sent", () -> !ShadowDialog.getLatestDialog().isShowing());
        // lastCode gives the code the server sent for this number, so the bind succeeds.
        type(confirm, "cg_bind_verfication_et", users.lastCode("13800138000"));
        type(confirm, "cg_bind_pwd_et", "secret1");
        click(confirm, "cg_password_btn");
        toast("绑定成功");
        BfDemo.next(BFUserCenterActivity.class);
        assertEquals("13800138000", users.account("player1").phoneNumber);
        assertEquals("13800138000", SDKBFGamesManager.getInstance().getUserManager().getUserBean().getPhoneNumber());
    }

    @Test
    public void bindsAnEmail() {
        // text_email switches the field to email input; clicking it again switches back, as the
        // last test does.
        click(bind, "text_email");
        type(bind, "bf_bind_pwd_et", "player1@example.com");
        click(bind, "bf_bind_btn");
        Waits.until("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "邮箱绑定成功".equals(text(ShadowDialog.getLatestDialog(), "txt_title")));
        assertEquals("player1@example.com", users.account("player1").email);
    }

    @Test
    public void wrongFormatsAndAWrongCodeShowTheirToasts() {
        type(bind, "bf_bind_pwd_et", "1380013");
        click(bind, "bf_bind_btn");
        // Checked at once without a wait: the short number is refused before any request.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        click(bind, "text_email");
        type(bind, "bf_bind_pwd_et", "player1.example.com");
        click(bind, "bf_bind_btn");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        click(bind, "text_email");
        type(bind, "bf_bind_pwd_et", "13800138000");
        click(bind, "bf_bind_btn");
        BFBindUserConfirmActivity confirm = BfDemo.next(BFBindUserConfirmActivity.class);
        // Picks a six-digit code that cannot be the one sent: 111111 when the real code is 000000,
        // and 000000 otherwise.
        type(confirm, "cg_bind_verfication_et", "000000".equals(users.lastCode("13800138000")) ? "111111" : "000000");
        type(confirm, "cg_bind_pwd_et", "secret1");
        click(confirm, "cg_password_btn");
        toast("手机号码错误");
        // The failed bind leaves the phone number in the server's record empty.
        assertEquals("", users.account("player1").phoneNumber);
    }
}
