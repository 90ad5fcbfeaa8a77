/*
 * Tests GarnonorPayWebViewActivity, the screen that the demo game's pay button opens once the
 * IntegrationApi area has wap pay turned on. openPayScreen clicks pay, waits for the started
 * intent and builds the activity from it. payWith then picks a list row, presses pay and waits for
 * the fragment tagged payWebFragment, whose page shows in channel_webview. The tests cover
 * pressing pay with no row chosen and leaving by back, an order answered while the screen is
 * stopped or destroyed, and recreation with payCenterFragment behind the page.
 */
package com.garnonor.integrate.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BfDemo.click;
import static testing.DemoGame.toast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnonor.integrate.sdk.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.IntegrationApi;
import standin.StandInServer;
import testing.DemoGame;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class GarnonorPayWebViewActivityTest {
    private StandInServer server;
    private MainActivity game;
    private Intent started;
    private ActivityController<GarnonorPayWebViewActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.area(IntegrationApi.class).setWapPay(true);
        game = DemoGame.loggedIn();
    }

    private GarnonorPayWebViewActivity openPayScreen() {
        click(game, "pay_btn");
        // The assignment inside the lambda stores the intent in the field, because the same intent
        // builds the screen and later carries its result back to the game.
        Waits.until("the pay screen", () -> (started = shadowOf(game).getNextStartedActivity()) != null);
        screen = Robolectric.buildActivity(GarnonorPayWebViewActivity.class, started).setup();
        return screen.get();
    }

    /**
     * Resolves a view by its resource name at run time; the generic return is an unchecked cast,
     * so a wrong type only fails where the caller uses the view.
     */
    private static <T extends View> T find(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** Picks a channel, presses pay and waits for the web page; returns its WebView. */
    private WebView payWith(GarnonorPayWebViewActivity pay, int channel) {
        ListView list = find(pay, "channel_pay_list");
        // performItemClick with a null view selects by position, and the position doubles as the
        // row id.
        list.performItemClick(null, channel, channel);
        click(pay, "channel_btn_pay");
        Waits.until("the pay page", () -> pay.getFragmentManager().findFragmentByTag("payWebFragment") != null);
        // The title changes to this text once the web fragment is in front.
        assertEquals("进入支付", ((TextView) find(pay, "pay_title")).getText().toString());
        return find(pay, "channel_webview");
    }

    @Test
    public void noChannelGivesTheHintAndBackCancelsThePay() {
        GarnonorPayWebViewActivity pay = openPayScreen();
        // With no row chosen, the pay button only toasts the hint and opens nothing.
        click(pay, "channel_btn_pay");
        assertEquals("请选择一个选项！", toast());
        click(pay, "pay_btn_back");
        assertTrue(pay.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the test hands
        // the result code and intent to the game, which must then toast that the pay was
        // cancelled.
        shadowOf(game).receiveResult(started, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(ShadowToast.showedToast("取消支付！_bf_garnonor"));
    }

    @Test
    public void anOrderAnsweredWhileThePayScreenIsAwayOrClosed() {
        GarnonorPayWebViewActivity pay = openPayScreen();
        ((ListView) find(pay, "channel_pay_list")).performItemClick(null, 0, 0);
        click(pay, "channel_btn_pay");
        // The order request goes out while the screen is stopped with saved state; its answer
        // arrives in the background, and the page must be in front after the restart.
        screen.pause().saveInstanceState(new Bundle()).stop(); // home pressed: the page shows on return
        Waits.until("the order", () -> server.requests("api/wapOrder").size() == 1);
        // The pause after the request is seen gives its answer time to be handled before the
        // screen comes back.
        Waits.pause(300);
        screen.restart().start().resume();
        Waits.idle();
        assertTrue(pay.getFragmentManager().findFragmentByTag("payWebFragment").isVisible());

        // Back from the page returns to the channel list; the next pay is then closed and the
        // screen destroyed before the order is answered, and the test waits out that answer.
        pay.onBackPressed();
        click(pay, "channel_btn_pay");
        click(pay, "pay_close");
        screen.pause().stop().destroy(); // closed: its answer is dropped
        Waits.until("the order", () -> server.requests("api/wapOrder").size() == 2);
        Waits.pause(300);
    }

    @Test
    public void eachChannelOpensItsPayPage() throws Exception {
        GarnonorPayWebViewActivity pay = openPayScreen();
        WebView page = payWith(pay, 0);
        assertEquals("您选择的是：支付宝支付", toast());
        // The first row's page is loaded as HTML data and must contain the payType that the order
        // sent, 6005 in both.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("6005"));
        assertEquals("6005", server.requests("api/wapOrder").get(0).form.get("payType"));
        // recreate destroys and rebuilds the activity as a configuration change does; the restored
        // fragments keep the page in front and the list hidden until back is pressed.
        screen.recreate(); // e.g. turned: the pay page stays in front
        pay = screen.get();
        assertFalse(pay.getFragmentManager().findFragmentByTag("payCenterFragment").isVisible());
        pay.onBackPressed();
        Waits.idle();
        assertTrue(pay.getFragmentManager().findFragmentByTag("payCenterFragment").isVisible());

        pay = openPayScreen();
        // A 200 reply with no data gives no pay page: no web fragment is added, and the list stays
        // usable for the next try on the same row.
        server.answerNext("api/wapPayOrder", "{\"code\":200}"); // no pay address: no page, the list stays
        ((ListView) find(pay, "channel_pay_list")).performItemClick(null, 1, 1);
        click(pay, "channel_btn_pay");
        Waits.until("the order", () -> server.requests("api/wapPayOrder").size() == 1);
        Waits.pause(300);
        assertNull(pay.getFragmentManager().findFragmentByTag("payWebFragment"));
        page = payWith(pay, 1);
        assertEquals("您选择的是：微信支付", toast());
        // The second row's page is loaded by URL from StandInServer; reading that URL directly
        // must return a page that names the product.
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith("http://127.0.0.1:18080/pay/page?"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("商品：10655368"));
        }
    }
}
