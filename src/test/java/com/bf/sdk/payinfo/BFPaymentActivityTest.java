/*
 * Drives the pay centre (BFPaymentActivity) under Robolectric against a StandInServer where
 * player1 is logged in, and checks the order details it shows, its channel grid and the result
 * each payment channel reports. A test reaches the pay centre with openPayCentre, picks a channel
 * with tap, and reads the outcome with result, which waits for the game's callback toast and then
 * reads the result dialog's message. Some channels open another activity for a result. For those,
 * runStandIn builds that activity from the captured intent, and handBack returns its result to the
 * pay centre in the order Android uses. tearDown calls destroySDK after each test.
 */
package com.bf.sdk.payinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import android.app.Instrumentation;

import com.alipay.sdk.app.PayTask;
import com.bf.sdk.account.TestActivity;
import com.bf.sdk.api.BFGamesSDKApi;
import com.bf.sdk.api.callback.PayCallBack;
import com.bf.sdk.bean.param.PayParamBean;
import com.bf.sdk.util.string.ResourceUtil;
import com.switfpass.pay.activity.PayPlugin;
import com.unionpay.uppay.PayActivity;
import com.zwxpay.android.h5_library.manager.CheckOderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class BFPaymentActivityTest {
    /**
     * Whole-string toast text for a failed payment; tests compare it exactly, so the suffix must
     * match too.
     */
    static final String FAIL = "支付失败_bfsdk_2.0.00";
    static final String SUCCESS = "支付成功";

    private TestActivity host;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server and its account are set up before the demo starts and logs in, so the login
        // finds player1.
        server = StandInServer.start();
        server.area(BfUserApi.class).addAccount("player1", "secret1");
        host = BfDemo.start();
        BfDemo.logIn("player1", "secret1");
    }

    /** The game leaves as TestActivity.onDestroy does, so no pay screen stays the SDK's listener. */
    @After
    public void tearDown() {
        BFGamesSDKApi.destroySDK();
    }

    /** The pay button of the demo or the game, until the pay centre shows its channel grid. */
    public static BFPaymentActivity openPayCentre(Activity host) {
        BfDemo.click(host, "pay_btn");
        BFPaymentActivity pay = BfDemo.next(BFPaymentActivity.class);
        // Waits for both the grid and its adapter, because tap calls getAdapter().getView and
        // would throw if the adapter were still null.
        Waits.until("channel grid", () -> grid(pay) != null && grid(pay).getAdapter() != null);
        return pay;
    }

    static GridView grid(Activity pay) {
        // Looks the id up by name through ResourceUtil, so this returns null until a layout
        // holding cg_grid_list is set.
        return (GridView) pay.findViewById(ResourceUtil.getId(pay, "cg_grid_list"));
    }

    /** Taps the channel at this place of the grid. */
    public static void tap(Activity pay, int position) {
        GridView grid = grid(pay);
        // performItemClick needs a row view, so one is built fresh from the adapter, and position
        // is passed as both the position and the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    public static String text(Activity screen, String id) {
        // Throws if the id is not in the screen's layout or is not a TextView.
        return ((TextView) screen.findViewById(ResourceUtil.getId(screen, id))).getText().toString();
    }

    /** Waits for the game's pay callback toast; returns the message of the result dialog shown. */
    public static String result(String toast) {
        // Only the latest toast is compared, so a toast that a later one has already replaced is
        // never seen.
        Waits.until(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The toast alone is not enough: the result dialog must also be showing before its message
        // is read.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return dialogText();
    }

    static String dialogText() {
        return BfDemo.inDialog("txt_msg").getText().toString().trim();
    }

    /** Waits for the pay centre to open an activity of this type for a result. */
    static IntentForResult startedForResult(Activity pay, Class<? extends Activity> type) {
        // One-element array so the lambda can keep the intent it polled, since a lambda cannot
        // assign a local variable.
        IntentForResult[] started = new IntentForResult[1];
        // Each poll takes the next started-for-result intent off the shadow's queue, so intents
        // for other classes met while waiting are consumed and dropped.
        Waits.until(type.getSimpleName(), () -> (started[0] = shadowOf(pay).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(type.getName()));
        return started[0];
    }

    /** Hands the finished activity's result back to the pay centre, which comes to the front again. */
    static void handBack(Activity pay, IntentForResult started, Activity done) {
        // Fails unless the started activity finished itself, so a screen that set a result but
        // stayed open is caught.
        assertTrue(done.isFinishing());
        // Pause, then deliver the result, then resume: this is the order Android uses when a
        // started activity returns, so onActivityResult runs before onResume.
        new Instrumentation().callActivityOnPause(pay);
        shadowOf(pay).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        new Instrumentation().callActivityOnResume(pay);
    }

    /** Runs the payment SDK activity the pay centre opened and hands its result back. */
    static void runStandIn(Activity pay, Class<? extends Activity> type) {
        IntentForResult started = startedForResult(pay, type);
        // setup moves the activity through create, start and resume; handBack then requires it to
        // be finishing.
        handBack(pay, started, Robolectric.buildActivity(type, started.intent).setup().get());
    }

    @Test
    public void payButtonShowsOrderAndChannels() {
        BFPaymentActivity pay = openPayCentre(host);
        assertEquals("player1", text(pay, "txt_account"));
        assertEquals("60符石", text(pay, "txt_product"));
        assertEquals("6", text(pay, "txt_pay"));
        assertEquals("400-800-1234", text(pay, "txt_customer"));
        assertEquals(8, grid(pay).getAdapter().getCount()); // channel 6001 is left out
        // Closing the pay centre finishes it and sends the failure callback, as the FAIL toast
        // shows.
        BfDemo.click(pay, "bf_close_btn");
        assertTrue(pay.isFinishing());
        assertEquals(FAIL, ShadowToast.getTextOfLatestToast());
    }

    /** The pay config is asked for once; the back key leaves the pay centre as a failed payment. */
    @Test
    public void secondVisitKeepsConfigAndBackFails() {
        // The first visit fetches the pay config; the second must reuse it, which the single
        // order/payConfig request proves.
        openPayCentre(host).finish();
        BFPaymentActivity pay = openPayCentre(host);
        assertEquals(8, grid(pay).getAdapter().getCount());
        assertEquals(1, server.requests("order/payConfig").size());
        // onKeyDown is called directly with a back-key down event rather than going through the
        // window.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(pay.isFinishing());
        assertEquals(FAIL, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productNotOnSaleFails() {
        // Holds the fail code so the anonymous callback can write it; -1 means not called yet, and
        // the wait needs 0.
        int[] failed = {-1};
        PayParamBean bean = new PayParamBean();
        bean.setGameOrderId("g1");
        bean.setProductId("999");
        BFGamesSDKApi.startPay(bean, new PayCallBack() {
            public void paySuccess() {
            }

            public void payFail(int code) {
                failed[0] = code;
            }
        });
        // Only waits for the activity to open; the callback's code is checked by the wait that
        // follows.
        BfDemo.next(BFPaymentActivity.class);
        Waits.until("pay fail", () -> failed[0] == 0);
        assertEquals("此商品在商城还未生效。", dialogText());
    }

    /** An order reply without its address, or no answer at all, fails the payment. */
    @Test
    public void brokenReplyOrFaultFails() {
        BFPaymentActivity pay = openPayCentre(host);
        // Calls onFinished directly with request code 30 and a reply holding only a code of 200;
        // with no address in it, the payment must still fail.
        pay.onFinished(30, "{\"code\":200}");
        // showedToast searches every toast since the last reset, so both the general failure toast
        // and the FAIL callback toast are found in either order.
        Waits.until("fail", () -> ShadowToast.showedToast("支付失败") && ShadowToast.showedToast(FAIL));
        // Reset so the fault step cannot pass on toasts left from the broken reply.
        ShadowToast.reset();
        // The fault carries a string resource id found by name, and the pay centre shows that
        // string's text as a toast.
        pay.onFault(30, ResourceUtil.getStringId(pay, "error_net_not_connected"));
        Waits.until("fault", () -> ShadowToast.showedToast("网络连接失败，请检查网络后重试") && ShadowToast.showedToast(FAIL));
    }

    @Test
    public void alipay() {
        BFPaymentActivity pay = openPayCentre(host);
        tap(pay, 0);
        // The first tap uses PayTask's default outcome, which the pay centre reports as a user
        // cancel.
        assertEquals("用户取消了支付.", result(FAIL));
        // With status 8000 the pay centre only toasts that the result is being confirmed, so no
        // result dialog is awaited.
        PayTask.setNextResultStatus("8000");
        tap(pay, 0);
        Waits.until("confirming", () -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));
        // Status 9000 leads to the success callback and the success dialog.
        PayTask.setNextResultStatus("9000");
        tap(pay, 0);
        assertEquals("恭喜你，支付成功!", result(SUCCESS));
    }

    @Test
    public void unionPay() {
        BFPaymentActivity pay = openPayCentre(host);
        tap(pay, 1);
        // UnionPay opens PayActivity for a result; its default result is reported as a user
        // cancel.
        runStandIn(pay, PayActivity.class);
        assertEquals("用户取消了支付", result(FAIL));
        // Set before the second tap, so the next PayActivity returns success.
        PayActivity.setNextResult("success");
        tap(pay, 1);
        runStandIn(pay, PayActivity.class);
        assertEquals("支付成功！", result(SUCCESS));
    }

    @Test
    public void swiftPassWeChat() {
        BFPaymentActivity pay = openPayCentre(host);
        tap(pay, 2);
        runStandIn(pay, PayPlugin.class);
        assertEquals("支付失败！", result(FAIL));
        // Set before the second tap, so the next PayPlugin run returns success.
        PayPlugin.setNextResult("success");
        tap(pay, 2);
        runStandIn(pay, PayPlugin.class);
        assertEquals("支付成功！", result(SUCCESS));
    }

    /** zwxpay H5: the order state is asked for when the pay centre comes back from the WeChat page. */
    @Test
    public void zwxpayH5() {
        BFPaymentActivity pay = openPayCentre(host);
        tap(pay, 3);
        comeBack(pay);
        assertEquals("未支付！", result(FAIL));
        // Set before the second tap, so the order query made on coming back sees SUCCESS; the
        // first query's default state was reported as unpaid.
        CheckOderManager.setNextState("SUCCESS");
        tap(pay, 3);
        comeBack(pay);
        assertEquals("支付成功！", result(SUCCESS));
    }

    private static void comeBack(BFPaymentActivity pay) {
        // Waits for ZWX_isPaying so that the pause and resume below happen after the pay centre
        // has gone to the WeChat page.
        Waits.until("WeChat page", () -> pay.ZWX_isPaying);
        // Pausing and then resuming the pay centre plays its return from the page, which sets off
        // the order state query.
        new Instrumentation().callActivityOnPause(pay);
        new Instrumentation().callActivityOnResume(pay);
    }
}
