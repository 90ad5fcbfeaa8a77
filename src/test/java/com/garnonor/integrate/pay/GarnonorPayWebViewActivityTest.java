package com.garnonor.integrate.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BfDemo.click;
import static testing.DemoGame.toast;

import android.app.Activity;
import android.content.Intent;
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

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.area(IntegrationApi.class).setWapPay(true);
        game = DemoGame.loggedIn();
    }

    private GarnonorPayWebViewActivity openPayScreen() {
        click(game, "pay_btn");
        Waits.until("the pay screen", () -> (started = shadowOf(game).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(GarnonorPayWebViewActivity.class, started).setup().get();
    }

    private static <T extends View> T find(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** Picks a channel, presses pay and waits for the web page; returns its WebView. */
    private WebView payWith(GarnonorPayWebViewActivity pay, int channel) {
        ListView list = find(pay, "channel_pay_list");
        list.performItemClick(null, channel, channel);
        click(pay, "channel_btn_pay");
        Waits.until("the pay page", () -> pay.getFragmentManager().findFragmentByTag("payWebFragment") != null);
        assertEquals("进入支付", ((TextView) find(pay, "pay_title")).getText().toString());
        return find(pay, "channel_webview");
    }

    @Test
    public void noChannelGivesTheHintAndBackCancelsThePay() {
        GarnonorPayWebViewActivity pay = openPayScreen();
        click(pay, "channel_btn_pay");
        assertEquals("请选择一个选项！", toast());
        click(pay, "pay_btn_back");
        assertTrue(pay.isFinishing());
        shadowOf(game).receiveResult(started, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(ShadowToast.showedToast("取消支付！_bf_garnonor"));
    }

    @Test
    public void eachChannelOpensItsPayPage() throws Exception {
        GarnonorPayWebViewActivity pay = openPayScreen();
        WebView page = payWith(pay, 0);
        assertEquals("您选择的是：支付宝支付", toast());
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("6005"));
        assertEquals("6005", server.requests("api/wapOrder").get(0).form.get("payType"));
        pay.onBackPressed();
        Waits.idle();
        assertTrue(pay.getFragmentManager().findFragmentByTag("payCenterFragment").isVisible());

        page = payWith(openPayScreen(), 1);
        assertEquals("您选择的是：微信支付", toast());
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith("http://127.0.0.1:18080/pay/page?"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("商品：10655368"));
        }
    }
}
