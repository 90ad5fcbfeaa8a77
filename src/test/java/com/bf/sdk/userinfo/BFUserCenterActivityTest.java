/*
 * Tests the user centre for a registered player and for a guest. It checks the account and
 * customer lines, the screen each entry starts, and switching account. For the guest it checks the
 * upgrade form, with its local checks and the server's answer for a taken name and for a free one.
 */
package com.bf.sdk.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BfDemo.click;
import static testing.BfDemo.text;
import static testing.BfDemo.type;

import android.view.View;

import com.bf.sdk.api.callback.InitCallBack;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.string.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class BFUserCenterActivityTest {
    private BfUserApi users;

    @Before
    public void setUp() throws Exception {
        users = StandInServer.start().area(BfUserApi.class);
    }

    @Test
    public void showsAccountAndPhoneLinksItsScreensAndSwitchesAccount() {
        users.addAccount("player1", "secret1");
        BfDemo.start();
        BfDemo.logIn("player1", "secret1");
        BFUserCenterActivity centre = BfDemo.userCenter();
        assertEquals("player1", text(centre, "ui_bf_acc_value"));
        assertEquals("400-800-1234", text(centre, "txt_customer"));
        // guest_ll, the guest upgrade form, is hidden for a registered account.
        assertEquals(View.GONE, centre.findViewById(ResourceUtil.getId(centre, "guest_ll")).getVisibility());
        // Each pair is a clickable id and the activity class it must start in com.bf.sdk.userinfo.
        String[][] links = {{"bf_bind_acc", "BFBindUserActivity"}, {"bf_user_recharge", "BFRechargeHistoryActivity"},
                {"bf_user_notify", "BFUserInfoActivity"}, {"bf_tr_modify_pass", "BFModifyPwdActivity"}};
        for (String[] link : links) {
            click(centre, link[0]);
            assertEquals("com.bf.sdk.userinfo." + link[1],
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // Array so the callback can count calls; the switch button must call switchAccount exactly
        // once.
        final int[] switched = {0};
        SDKBFGamesManager.getInstance().getSdkManager().setInitCallBack(new InitCallBack() {
            public void initSuccess() {
            }

            public void initFail() {
            }

            public void switchAccount() {
                switched[0]++;
            }
        });
        click(centre, "bf_change_acc");
        assertEquals(1, switched[0]);
        // After the switch, the bar manager no longer reports a login.
        assertTrue(!SDKBFGamesManager.getInstance().getGameBarManager().isLogin());
    }

    @Test
    public void guestBindsAccountAfterChecks() {
        users.addAccount("player1", "secret1");
        // userType 0 makes guest1 a guest; player1 exists so its name can be tried as one already
        // taken.
        users.addAccount("guest1", "secret1").userType = 0;
        BfDemo.start();
        BfDemo.logIn("guest1", "secret1");
        BFUserCenterActivity centre = BfDemo.userCenter();
        assertEquals(View.VISIBLE, centre.findViewById(ResourceUtil.getId(centre, "guest_ll")).getVisibility());
        // abc has three characters, under the four required, so the name check refuses it even
        // though the password fields are still empty.
        type(centre, "bind_name_et", "abc");
        click(centre, "bf_bindaccount_btn");
        assertEquals("账号格式不正确，长度应为4至50位", ShadowToast.getTextOfLatestToast());
        type(centre, "bind_name_et", "player9");
        type(centre, "bind_pwd_et", "secret9");
        // The name is valid now, so it is the unequal passwords that are refused.
        type(centre, "bind_confirmpwd_et", "secret8");
        click(centre, "bf_bindaccount_btn");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(centre, "bind_confirmpwd_et", "secret9");
        // player1 is already registered, so the upgrade fails after the server replies.
        type(centre, "bind_name_et", "player1");
        click(centre, "bf_bindaccount_btn");
        Waits.until("taken name", () -> "游客账号升级失败。".equals(ShadowToast.getTextOfLatestToast()));
        type(centre, "bind_name_et", "player9");
        // With a free name the upgrade succeeds: the centre shows player9 and hides the form, and
        // neither the server nor the SDK treats the account as a guest any more.
        click(centre, "bf_bindaccount_btn");
        Waits.until("upgrade", () -> "游客账号升级成功，请您记住您的账号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("player9", text(centre, "ui_bf_acc_value"));
        assertEquals(View.GONE, centre.findViewById(ResourceUtil.getId(centre, "guest_ll")).getVisibility());
        assertEquals(1, users.account("player9").userType);
        assertTrue(!SDKBFGamesManager.getInstance().getGameBarManager().isVistor());
    }
}
