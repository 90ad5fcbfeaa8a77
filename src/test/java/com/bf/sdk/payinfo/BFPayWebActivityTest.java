/*
 * Tests the web pay screen that the pay centre opens for web channels, reusing the pay-centre
 * helpers from BFPaymentActivityTest. setUp logs player1 in and opens the pay centre.
 * open(position) taps a channel and builds the web screen from the intent the pay centre started
 * for a result, then waits until the screen has loaded a URL or HTML. When the web screen
 * finishes, handBack returns its result to the pay centre, and result reads the outcome the game
 * was told. The server's order area is kept to read transaction ids and orders and to mark an
 * order paid.
 */
package com.bf.sdk.payinfo;

import static com.bf.sdk.payinfo.BFPaymentActivityTest.FAIL;
import static com.bf.sdk.payinfo.BFPaymentActivityTest.SUCCESS;
import static com.bf.sdk.payinfo.BFPaymentActivityTest.handBack;
import static com.bf.sdk.payinfo.BFPaymentActivityTest.openPayCentre;
import static com.bf.sdk.payinfo.BFPaymentActivityTest.result;
import static com.bf.sdk.payinfo.BFPaymentActivityTest.startedForResult;
import static com.bf.sdk.payinfo.BFPaymentActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bf.sdk.account.TestActivity;
import com.bf.sdk.api.BFGamesSDKApi;
import com.bf.sdk.util.string.ResourceUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.BfOrderApi;
import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class BFPayWebActivityTest {
    private BfOrderApi orders;
    private BfUserApi.Account player;
    private BFPaymentActivity pay;

    @Before
    public void setUp() throws Exception {
        StandInServer server = StandInServer.start();
        player = server.area(BfUserApi.class).addAccount("player1", "secret1");
        orders = server.area(BfOrderApi.class);
        TestActivity host = BfDemo.start();
        BfDemo.logIn("player1", "secret1");
        pay = openPayCentre(host);
    }

    @After
    public void tearDown() {
        // Ends the SDK after each test, since every setUp starts it and logs in again.
        BFGamesSDKApi.destroySDK();
    }

    /**
     * Set by open() and needed by handBack to route the web screen's result back to the pay
     * centre.
     */
    private IntentForResult started;

    /** Taps the web channel at this place of the grid; the web pay screen orders and loads its page. */
    private BFPayWebActivity open(int position) {
        tap(pay, position);
        started = startedForResult(pay, BFPayWebActivity.class);
        BFPayWebActivity web = Robolectric.buildActivity(BFPayWebActivity.class, started.intent).setup().get();
        // A channel loads either a page URL or an HTML form, so either kind of load ends the wait.
        Waits.until("pay page", () -> page(web).getLastLoadedUrl() != null || page(web).getLastLoadDataWithBaseURL() != null);
        return web;
    }

    private static WebView view(BFPayWebActivity web) {
        return (WebView) web.findViewById(ResourceUtil.getId(web, "bf_card_pay_webview"));
    }

    private static ShadowWebView page(BFPayWebActivity web) {
        return shadowOf(view(web));
    }

    private static void confirm(String message) {
        assertEquals(message, BFPaymentActivityTest.dialogText());
        BfDemo.inDialog("btn_pos").performClick();
    }

    /** The pay page's link to the result page, as the player taps it: the order is asked for, unpaid. */
    @Test
    public void payPageResultLinkUnpaidCancels() {
        BFPayWebActivity web = open(4);
        String pageUrl = page(web).getLastLoadedUrl();
        // The page URL carries the transaction id of the order just created on the server.
        assertTrue(pageUrl, pageUrl.endsWith("order/page?transactionId=" + orders.lastTransactionId()));
        WebViewClient client = page(web).getWebViewClient();
        // Called by hand because no real page loads; finishing hides the loading indicator.
        client.onPageFinished(view(web), pageUrl);
        assertEquals(View.GONE, web.findViewById(ResourceUtil.getId(web, "baseweb_loading_indicator")).getVisibility());
        // The result link is intercepted, returning true, rather than loaded; the screen then
        // finds the order unpaid and closes as a cancel.
        assertTrue(client.shouldOverrideUrlLoading(view(web), pageUrl.replace("order/page", "order/showPayResult")));
        Waits.until("result", web::isFinishing);
        handBack(pay, started, web);
        assertEquals("用户取消了支付", result(FAIL));
    }

    @Test
    public void closeAfterPayingSucceeds() {
        BFPayWebActivity web = open(5);
        // Marking the order paid on the server before closing makes the close query find it paid.
        assertTrue(orders.markPaid(orders.lastTransactionId()));
        BfDemo.click(web, "bf_close_btn");
        // Closing shows a dialog, and confirming it queries the order.
        confirm("正在为您充值中....");
        Waits.until("result", web::isFinishing);
        handBack(pay, started, web);
        assertEquals("支付成功！", result(SUCCESS));
    }

    @Test
    public void backAsksThenQueries() {
        BFPayWebActivity web = open(6);
        // Back does not close the screen at once; it opens a confirm dialog, and onKeyDown returns
        // false.
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        confirm("您确定取消充值吗？");
        Waits.until("result", web::isFinishing);
        handBack(pay, started, web);
        assertEquals("用户取消了支付", result(FAIL));
        // Cleared so the next result comes from the position-0 channel alone.
        ShadowToast.reset();
        tap(pay, 0); // back in the pay centre, Alipay gets its order
        // That channel's cancel text ends with a period, which tells it apart from the web
        // screen's cancel.
        assertEquals("用户取消了支付.", result(FAIL));
    }

    @Test
    public void refusedOrderShowsTheFailedPage() {
        BFPayWebActivity web = open(4);
        // Feeds the screen a refusal with code 203 through its callback; Waits.idle lets the
        // posted UI updates run before checking.
        web.onFinished(43, "{\"code\":203}");
        Waits.idle();
        assertEquals(View.VISIBLE, web.findViewById(ResourceUtil.getId(web, "bf_failLoad_rl")).getVisibility());
        assertEquals("订单创建失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** Channel 6007 gets an HTML form, not a URL. */
    @Test
    public void unionPayWapLoadsItsForm() {
        BFPayWebActivity web = open(7);
        // The form is loaded as data with a base URL rather than as a URL.
        assertTrue(page(web).getLastLoadDataWithBaseURL().data.contains("<form action="));
        // The one order the server holds records the channel, the product and the player's user
        // id.
        JsonObject order = orders.orders().get(0);
        assertEquals(6007, order.get("channel").getAsInt());
        assertEquals("10655279", order.get("productId").getAsString());
        assertEquals(String.valueOf(player.userId), order.get("userId").getAsString());
    }

    /** Links into WeChat or Alipay stay in the page and tell the player to install the app. */
    @Test
    public void appLinksWithoutTheApp() {
        BFPayWebActivity web = open(4);
        WebViewClient client = page(web).getWebViewClient();
        // Both app-scheme links are intercepted, and with neither app installed each is answered
        // with an install toast.
        assertTrue(client.shouldOverrideUrlLoading(view(web), "weixin://wap/pay?prepayid=1"));
        assertEquals("请先下载安装微信手机客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(view(web), "alipays://platformapi/startapp?appId=1"));
        assertEquals("请先下载安装支付宝手机客户端", ShadowToast.getTextOfLatestToast());
        // Opening the transaction-confirm page makes the close button unclickable.
        client.shouldOverrideUrlLoading(view(web), "http://127.0.0.1:18080/showTxConfirmPage");
        assertFalse(web.findViewById(ResourceUtil.getId(web, "bf_close_btn")).isClickable());
    }
}
