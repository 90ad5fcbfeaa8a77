/*
 * Tests the password change screen opened from the user centre. A matching change must let player1
 * log in with the new password. Unequal new passwords, or a wrong old one, must be refused with a
 * toast.
 */
package com.bf.sdk.userinfo;

import static org.junit.Assert.assertEquals;
import static testing.BfDemo.click;
import static testing.BfDemo.type;

import android.app.Dialog;

import com.bf.sdk.api.BFGamesSDKApi;
import com.bf.sdk.api.callback.LoginCallBack;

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
public class BFModifyPwdActivityTest {
    private BFModifyPwdActivity modify;

    @Before
    public void setUp() throws Exception {
        StandInServer.start().area(BfUserApi.class).addAccount("player1", "secret1");
        BfDemo.start();
        BfDemo.logIn("player1", "secret1");
        click(BfDemo.userCenter(), "bf_tr_modify_pass");
        modify = BfDemo.next(BFModifyPwdActivity.class);
    }

    /**
     * Fills the old, new and repeated password fields in that order, then submits with
     * bf_acount_btn.
     */
    private void change(String old, String new1, String new2) {
        type(modify, "regist_name", old);
        type(modify, "regist_pwd1", new1);
        type(modify, "regist_pwd2", new2);
        click(modify, "bf_acount_btn");
    }

    @Test
    public void theNewPasswordLogsIn() {
        change("secret1", "secret2", "secret2");
        Waits.until("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "修改成功".equals(BfDemo.text(ShadowDialog.getLatestDialog(), "txt_title")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_neg closes the success dialog, after which the user centre comes back.
        dialog.findViewById(BfDemo.id("btn_neg")).performClick();
        BfDemo.next(BFUserCenterActivity.class);
        // Opens the login screen again with an empty callback so logIn can sign in with the new
        // password.
        BFGamesSDKApi.showLogin(new LoginCallBack() {
            public void loginSuccess(String uid) {
            }

            public void loginFail() {
            }
        });
        // Reset so the login-success toast checked next cannot be one left from earlier.
        ShadowToast.reset();
        BfDemo.logIn("player1", "secret2");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongOldPasswordOrUnequalNewOnesAreRefused() {
        change("secret1", "secret2", "secret3");
        // Unequal new passwords are refused at once, with no wait, before any request is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        change("secret9", "secret2", "secret2");
        // A wrong old password is refused only after the server replies, so its toast is waited
        // for.
        Waits.until("error", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
