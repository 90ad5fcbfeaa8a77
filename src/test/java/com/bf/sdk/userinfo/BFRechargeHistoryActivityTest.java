/*
 * Checks the recharge history list. Twelve Alipay orders for player1 are made by posting straight
 * to the StandInServer's order/charge, and only the newest is marked paid. The list must then show
 * ten orders plus a footer, and all twelve once the footer is clicked. Rows are read from views
 * built by the list's adapter.
 */
package com.bf.sdk.userinfo;

import static org.junit.Assert.assertEquals;
import static testing.BfDemo.click;
import static testing.BfDemo.id;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BfOrderApi;
import standin.BfUserApi;
import standin.StandInServer;
import testing.BfDemo;
import testing.Waits;

@RunWith(RobolectricTestRunner.class)
public class BFRechargeHistoryActivityTest {

    /** An unpaid order of 60符石 by Alipay, made straight on the stand-in's order/charge. */
    private static void charge(int userId) throws Exception {
        // setDoOutput turns the request into a POST carrying the form body below.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:18080/order/charge").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // gameOrderId takes System.nanoTime, so each of the twelve orders gets its own game
            // order id.
            out.write(("productId=10655279&channel=4&gameOrderId=g" + System.nanoTime() + "&userId=" + userId).getBytes("UTF-8"));
        }
        // getResponseCode sends the request; anything but 200 fails the test.
        assertEquals(200, http.getResponseCode());
        // The reply body is opened and closed so the connection is released.
        http.getInputStream().close();
    }

    private static String text(View row, String name) {
        return ((TextView) row.findViewById(id(name))).getText().toString();
    }

    @Test
    public void listsTheOrdersPageByPage() throws Exception {
        StandInServer server = StandInServer.start();
        int userId = server.area(BfUserApi.class).addAccount("player1", "secret1").userId;
        for (int i = 0; i < 12; i++) {
            charge(userId);
        }
        BfOrderApi orders = server.area(BfOrderApi.class);
        // Only the last order made is paid, so it shows as successful while the rest stay in
        // process.
        orders.markPaid(orders.lastTransactionId());
        BfDemo.start();
        BfDemo.logIn("player1", "secret1");
        click(BfDemo.userCenter(), "bf_user_recharge");
        BFRechargeHistoryActivity history = BfDemo.next(BFRechargeHistoryActivity.class);
        ListView list = (ListView) history.findViewById(id("bf_show_recharge"));
        // 10 + 1 counts ten orders on the first page and the footer row, which the adapter
        // returned by getAdapter includes.
        Waits.until("first page", () -> list.getAdapter().getCount() == 10 + 1);
        // Row 0 is the newest order, the one marked paid.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("6元", text(newest, "cg_tv_recharge_money"));
        assertEquals("支付宝", text(newest, "cg_tv_recharge_type"));
        assertEquals(orders.lastTransactionId(), text(newest, "cg_tv_recharge_order_id"));
        assertEquals("充值成功", text(newest, "cg_tv_recharge_statu"));
        assertEquals("订单处理中", text(list.getAdapter().getView(1, null, list), "cg_tv_recharge_statu"));
        TextView footer = (TextView) list.findViewById(id("pull_up_textview"));
        assertEquals("点击加载更多", footer.getText().toString());
        ((View) footer.getParent()).performClick();
        Waits.until("second page", () -> list.getAdapter().getCount() == 12 + 1);
        // Row 11, the last of twelve, must be the first order in the server's list.
        assertEquals(orders.orders().get(0).get("transactionId").getAsString(),
                text(list.getAdapter().getView(11, null, list), "cg_tv_recharge_order_id"));
        // Once both pages are loaded, the footer says there are no more records.
        assertEquals("没有更多记录了", footer.getText().toString());
    }
}
