package com.bf.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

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
public class BFRegisterActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Turned off here so the register link opens this form instead of the phone form.
        server.area(BfOrderApi.class).setPhoneRegister(false);
    }

    /** The login screen's register link (the phone switch is off, so it opens the account form). */
    private BFRegisterActivity open() {
        BfDemo.start();
        BFLoginActivity login = BfDemo.next(BFLoginActivity.class);
        // The switch reaches the login screen after it opens, so tapping before the flag turns
        // false could open the phone form.
        Waits.until("phone switch", () -> !BFLoginActivity.isOpenPhoneNumRegister());
        BfDemo.click(login, "cg_register_user_btn");
        return BfDemo.next(BFRegisterActivity.class);
    }

    private static void fill(BFRegisterActivity screen, String name, String pwd, String confirm) {
        BfDemo.type(screen, "bf_register_username_et", name);
        BfDemo.type(screen, "bf_register_password_et", pwd);
        BfDemo.type(screen, "bf_register_password_et_again", confirm);
        BfDemo.click(screen, "bf_register_btn");
    }

    @Test
    public void registerLogsIn() {
        BFRegisterActivity screen = open();
        // Taken before the form is sent, so the registration's login token is expected at index 0.
        List<String> tokens = BfDemo.loginTokens();
        fill(screen, "newplayer", "secret1", "secret1");
        Waits.until("register", screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.area(BfUserApi.class).account("newplayer").token, tokens.get(0));
        // The local database keeps the password exactly as typed, which this assertion relies on.
        assertEquals("secret1", SDKBFGamesManager.getInstance().getDbHelper().querryByUserName("newplayer").getUserPassword());
    }

    @Test
    public void inputChecksShowPasswordAndTakenName() {
        server.area(BfUserApi.class).addAccount("player1", "secret1");
        BFRegisterActivity screen = open();
        // Each fill trips one check in turn: an empty name, a 3-letter name under the 4 to 50
        // range, a 3-character password under 6 to 20, then differing passwords.
        fill(screen, "", "secret1", "secret1");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        fill(screen, "abc", "secret1", "secret1");
        assertEquals("账号格式不正确，长度应为4至50位", ShadowToast.getTextOfLatestToast());
        fill(screen, "player2", "abc", "abc");
        assertEquals("密码长度应为6至20位", ShadowToast.getTextOfLatestToast());
        fill(screen, "player2", "secret1", "secret2");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // All four refusals happen on the device, and none reaches the register endpoint.
        assertEquals(0, server.requests("user/register").size());

        BfDemo.click(screen, "bf_user_show_passord");
        EditText confirm = screen.findViewById(ResourceUtil.getId(screen, "bf_register_password_et_again"));
        // After the toggle the confirm field shows its text, since HideReturnsTransformationMethod
        // only replaces carriage returns.
        assertTrue(confirm.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        fill(screen, "player1", "secret1", "secret1");
        // The taken name is refused by the server, so the toast is awaited and the screen stays
        // open.
        Waits.until("taken name", () -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }
}
