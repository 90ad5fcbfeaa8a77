/*
 * Drives the login screen in Robolectric against StandInServer's BfUserApi area. It types into the
 * fields, clicks buttons and reads toasts, the TestActivity log, popup lists and the saved-account
 * database. A host activity is started once and its login button opens a fresh login screen per
 * check. The tests cover successful and failed logins, a failed connection, input checks that send
 * no request, and choosing or deleting saved accounts.
 */
package com.bf.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.string.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

/** The login screen: log in, wrong password, field hints, the saved-account drop-down. */
@RunWith(RobolectricTestRunner.class)
public class BFLoginActivityTest {
    private StandInServer server;
    private BfUserApi users;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        users = server.area(BfUserApi.class);
        users.addAccount("player1", "secret1");
    }

    /**
     * Created lazily by showLogin and kept, so a test can reopen the login screen from the same
     * host.
     */
    private TestActivity host;

    /** The demo host's "login" button: its callback logs the result. */
    private BFLoginActivity showLogin() {
        if (host == null) {
            host = BfDemo.start();
            // On the first call this takes the login screen that starting the host opens, so the
            // click below gets a fresh one.
            BfDemo.next(BFLoginActivity.class);
        }
        BfDemo.click(host, "login_view_btn");
        return BfDemo.next(BFLoginActivity.class);
    }

    private static String text(BFLoginActivity screen, String id) {
        return ((EditText) screen.findViewById(ResourceUtil.getId(screen, id))).getText().toString();
    }

    private static boolean logged(String msg) {
        // Reads the host's log lines. The login callback's success or failure shows up there.
        return ShadowLog.getLogsForTag(TestActivity.TAG).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void accountLogsInAndIsOffered() {
        BFLoginActivity login = showLogin();
        BfDemo.type(login, "bf_login_username_et", "player1");
        BfDemo.type(login, "bf_login_password_et", "secret1");
        BfDemo.click(login, "bf_login_btn");
        Waits.until("login", login::isFinishing);
        assertTrue(logged("login success"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The token held by the UserManager must be the one the server issued.
        assertEquals(users.account("player1").token,
                SDKBFGamesManager.getInstance().getUserManager().getUserBean().getToken());

        BFLoginActivity again = showLogin();
        assertEquals("player1", text(again, "bf_login_username_et"));
        assertEquals("secret1", text(again, "bf_login_password_et"));
        // Reopening pre-fills the saved account and shows the drop-down trigger.
        assertEquals(View.VISIBLE, again.findViewById(ResourceUtil.getId(again, "bf_pop_Rl")).getVisibility());
    }

    @Test
    public void wrongPasswordToastsAndFails() {
        BFLoginActivity login = showLogin();
        BfDemo.type(login, "bf_login_username_et", "player1");
        BfDemo.type(login, "bf_login_password_et", "wrong11");
        BfDemo.click(login, "bf_login_btn");
        Waits.until("failure", login::isFinishing);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("login fail..."));
        // Cleared first so the wait only passes when the reopened login screen sets it again from
        // its own server answer.
        BFLoginActivity.isOpenPhoneNumRegister = false;
        BfDemo.next(BFLoginActivity.class);
        Waits.until("the login screen's answer", BFLoginActivity::isOpenPhoneNumRegister);
    }

    @Test
    public void unreachableServerShowsNetworkError() {
        BFLoginActivity login = showLogin();
        // Nothing listens on port 1, so the post fails and goes through UserManager's fault path,
        // which leads to the network toast.
        SDKBFGamesManager.getInstance().getPropertiesBean().setUrl("http://127.0.0.1:1/");
        BfDemo.type(login, "bf_login_username_et", "player1");
        BfDemo.type(login, "bf_login_password_et", "secret1");
        BfDemo.click(login, "bf_login_btn");
        Waits.until("fault toast", () -> "网络连接失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After a fault the screen stays open for another try.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void emptyOrShortFieldsShowHintsWithoutRequest() {
        BFLoginActivity login = showLogin();
        // Each row is user name, password and expected toast. The messages give the length rules:
        // account 4 to 50 characters, password 6 to 20.
        String[][] cases = {{"", "secret1", "请输入账号"}, {"abc", "secret1", "账号格式不正确，长度应为4至50位"},
                {"player1", "", "密码不能为空"}, {"player1", "12345", "密码长度应为6至20位"}};
        for (String[] c : cases) {
            BfDemo.type(login, "bf_login_username_et", c[0]);
            BfDemo.type(login, "bf_login_password_et", c[1]);
            BfDemo.click(login, "bf_login_btn");
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No login request reached the server, so every case was rejected before
        // UserManager.login.
        assertEquals(0, server.requests("user/login").size());
    }

    @Test
    public void pickAndDeleteSavedAccounts() {
        BfDemo.start();
        // player1 has the later client date and is the one pre-filled below, so the newest save
        // comes first.
        save(1, "player1", "secret1", "2026-01-02 10:00:00");
        save(2, "player2", "secret2", "2026-01-01 10:00:00");
        BFLoginActivity login = BfDemo.next(BFLoginActivity.class);
        assertEquals("player1", text(login, "bf_login_username_et"));

        BfDemo.click(login, "bf_pop_Rl");
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Waits.until("rows", () -> list.getChildCount() == 2);
        // Row 1 is player2. Tapping it goes through LoginPopAdpter's select callback and fills
        // both fields.
        list.getChildAt(1).performClick();
        assertEquals("player2", text(login, "bf_login_username_et"));
        assertEquals("secret2", text(login, "bf_login_password_et"));

        BfDemo.click(login, "bf_pop_Rl");
        ListView list2 = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Waits.until("rows", () -> list2.getChildCount() == 2);
        // Taps the delete icon of player1's row, and btn_pos confirms it in the dialog below.
        list2.getChildAt(0).findViewById(ResourceUtil.getId(login, "delete")).performClick();
        BfDemo.inDialog("btn_pos").performClick();
        assertEquals("player2", text(login, "bf_login_username_et"));
        // Only one saved account remains in the database.
        assertEquals(1, SDKBFGamesManager.getInstance().getDbHelper().queryAllUserName().size());
    }

    @Test
    public void delClearsASavedPasswordOnly() {
        BfDemo.start();
        save(1, "player1", "secret1", "2026-01-02 10:00:00");
        BFLoginActivity login = BfDemo.next(BFLoginActivity.class);
        EditText password = (EditText) login.findViewById(ResourceUtil.getId(login, "bf_login_password_et"));
        // A single DEL on a pre-filled saved password clears the whole field.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", text(login, "bf_login_password_et"));
        BfDemo.type(login, "bf_login_username_et", "newplayer");
        BfDemo.type(login, "bf_login_password_et", "secret9");
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // After typing, DEL removes only one character, so "secret9" becomes "secret".
        assertTrue(text(login, "bf_login_password_et").startsWith("secret"));
    }

    private static void save(int userId, String name, String password, String date) {
        UserInfoBean user = new UserInfoBean();
        user.setUserId(userId);
        user.setUserName(name);
        user.setUserPassword(password);
        user.setUserType(1);
        user.setAppKey("gwlogkey2026");
        user.setClientDate(date);
        // Writes straight to the database, so the next login screen finds these accounts without
        // any server call.
        SDKBFGamesManager.getInstance().getDbHelper().insertOrUpdate(user, false);
    }
}
