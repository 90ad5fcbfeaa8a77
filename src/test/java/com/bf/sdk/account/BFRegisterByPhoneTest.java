package com.bf.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.string.ResourceUtil;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class BFRegisterByPhoneTest {
    /**
     * Eleven digits, which passes the format check; the ten-digit number typed later is refused.
     */
    private static final String PHONE = "13800138000";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** The login screen's register link, the phone switch being on. */
    private BFRegisterByPhone open() {
        BfDemo.start();
        BFLoginActivity login = BfDemo.next(BFLoginActivity.class);
        // Waits for the switch, which the login screen receives after opening, to turn true, so
        // the link opens the phone form.
        Waits.until("phone switch", BFLoginActivity::isOpenPhoneNumRegister);
        BfDemo.click(login, "cg_register_user_btn");
        return BfDemo.next(BFRegisterByPhone.class);
    }

    private static Button codeButton(BFRegisterByPhone screen) {
        return screen.findViewById(ResourceUtil.getId(screen, "btn_verification_code"));
    }

    private static void sendCode(BFRegisterByPhone screen) {
        BfDemo.type(screen, "et_phone_number", PHONE);
        BfDemo.click(screen, "btn_verification_code");
        Waits.until("code sent", () -> "验证码已发送至您的手机，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeLogsIn() {
        BFRegisterByPhone screen = open();
        sendCode(screen);
        String text = codeButton(screen).getText().toString();
        // The countdown starts at 90 seconds; also matching 80 to 89 lets up to ten seconds pass
        // before the label is read.
        assertTrue(text, text.matches("(90|8\\d)秒"));
        // Taken before the code is entered, so this login's token is expected at index 0.
        List<String> tokens = BfDemo.loginTokens();
        BfDemo.type(screen, "et_verification_code", server.area(BfUserApi.class).lastCode(PHONE));
        BfDemo.click(screen, "btn_verify_and_login");
        Waits.until("login", screen::isFinishing);
        assertEquals("验证登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, SDKBFGamesManager.getInstance().getUserManager().getUserBean().getPhoneNumber());
        assertEquals(server.area(BfUserApi.class).account(PHONE).token, tokens.get(0));
    }

    @Test
    public void inputChecksWrongCodeAndCountdownEnd() {
        BFRegisterByPhone screen = open();
        BfDemo.click(screen, "btn_verification_code");
        assertEquals("请先输入您的手机号", ShadowToast.getTextOfLatestToast());
        BfDemo.type(screen, "et_phone_number", "1380013800");
        BfDemo.click(screen, "btn_verification_code");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        sendCode(screen);
        // While the countdown runs, the send button is not clickable.
        assertFalse(codeButton(screen).isClickable());
        BfDemo.click(screen, "btn_verify_and_login");
        // The phone is filled but the code field is still empty, so login is refused on the
        // device.
        assertEquals("手机号或验证码不能为空", ShadowToast.getTextOfLatestToast());

        BfDemo.type(screen, "et_verification_code", "000000");
        BfDemo.click(screen, "btn_verify_and_login");
        // The server refuses this code, so the refusal toast is awaited and the screen stays open.
        Waits.until("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Advancing the main looper by the full 90 seconds runs the countdown to its end,
        // restoring the button's label and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("获取验证码", codeButton(screen).getText().toString());
        assertTrue(codeButton(screen).isClickable());
    }
}
