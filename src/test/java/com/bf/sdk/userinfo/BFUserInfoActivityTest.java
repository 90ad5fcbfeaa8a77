/*
 * Tests the account details screen opened from the user centre. It must show the registration
 * time, user id and account name that the StandInServer holds. When the server refuses the query,
 * it must show a failure toast and leave the fields empty.
 */
package com.bf.sdk.userinfo;

import static org.junit.Assert.assertEquals;
import static testing.BfDemo.click;
import static testing.BfDemo.text;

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
public class BFUserInfoActivityTest {
    /**
     * Kept so tests can compare the screen with the server's record, or change that record before
     * the screen opens.
     */
    private BfUserApi.Account account;

    @Before
    public void setUp() throws Exception {
        account = StandInServer.start().area(BfUserApi.class).addAccount("player1", "secret1");
        BfDemo.start();
        BfDemo.logIn("player1", "secret1");
    }

    private BFUserInfoActivity open() {
        click(BfDemo.userCenter(), "bf_user_notify");
        return BfDemo.next(BFUserInfoActivity.class);
    }

    @Test
    public void showsTheAccountFromTheServer() {
        BFUserInfoActivity info = open();
        // The fields fill in after the server replies, so the test waits until the registration
        // time is not empty.
        Waits.until("user info", () -> !text(info, "bf_reg_tx_value").isEmpty());
        assertEquals(account.createTime, text(info, "bf_reg_tx_value"));
        assertEquals(String.valueOf(account.userId), text(info, "bf_userId_tx_value"));
        assertEquals("player1", text(info, "bf_acc_tx_value"));
    }

    @Test
    public void aRefusedQueryShowsItsToast() {
        // The server's record gets a different userId after login, and the screen's query is then
        // refused.
        account.userId = 99999;
        BFUserInfoActivity info = open();
        Waits.until("failure toast", () -> "获取用户数据失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(info, "bf_acc_tx_value"));
    }
}
