/*
 * Stand-in for the BF order server (config.properties url): user/versionVerif, user/submitInit and
 * order/... as com.bf.sdk.api.ConfigManager, OrderManager and UserManager.verifyVersion call them.
 * Part of StandInServer (not part of the app). Orders stay unpaid until a test calls markPaid.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BfOrderApi implements StandInServer.Area {
    /** Order states, as the recharge history reads them: 0 pending, 1 paid. */
    public static final int UNPAID = 0;
    public static final int PAID = 1;

    /** Rows per page of order/getOrderList (the app sends only the page number). */
    static final int PAGE_SIZE = 10;

    /** The pay channels offered: id, title. 6001 is one the app itself drops. */
    private static final Object[][] CHANNELS = {
            {4, "支付宝"}, {5, "银联支付"}, {6002, "微信支付"}, {6004, "微信H5支付"},
            {6005, "支付宝网页支付"}, {6008, "微信网页支付"}, {6006, "中网信网页支付"},
            {6007, "银联网页支付"}, {6001, "微信扫码支付"}};

    /** The products on sale: id, name, money (yuan). */
    private static final String[][] PRODUCTS = {
            {"10655279", "60符石", "6"}, {"10655368", "大礼包", "23"}};

    private boolean phoneRegister;
    private final List<Map<String, String>> initReports = new ArrayList<Map<String, String>>();
    private final List<JsonObject> orders = new ArrayList<JsonObject>();
    private int sequence;

    public BfOrderApi() {
        reset();
    }

    @Override
    public void register(StandInServer server) {
        server.route("user/versionVerif", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return versionVerif();
            }
        });
        server.route("user/submitInit", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return submitInit(form);
            }
        });
        server.route("order/payConfig", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return payConfig();
            }
        });
        server.route("order/charge", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return charge(form);
            }
        });
        server.route("order/page", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return page(form.get("transactionId"));
            }
        });
        server.route("order/showPayResult", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return payResult(form.get("transactionId"));
            }
        });
        server.route("order/queryOrderInfo", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return queryOrderInfo(form.get("gameOrderId"));
            }
        });
        server.route("order/getOrderList", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return orderList(form.get("userId"), form.get("pageNumber"));
            }
        });
    }

    @Override
    public synchronized void reset() {
        phoneRegister = true;
        initReports.clear();
        orders.clear();
        sequence = 0;
    }

    /** Turns the phone-registration switch (versionVerif data.isPhoneRegister) on or off. */
    public synchronized void setPhoneRegister(boolean on) {
        phoneRegister = on;
    }

    /** Marks an order paid, as the payment operator's notice would; false if there is no such order. */
    public synchronized boolean markPaid(String transactionId) {
        JsonObject order = find("transactionId", transactionId);
        if (order == null) {
            return false;
        }
        order.addProperty("status", PAID);
        return true;
    }

    /** The orders created so far, oldest first (copies). */
    public synchronized List<JsonObject> orders() {
        List<JsonObject> copies = new ArrayList<JsonObject>();
        for (JsonObject order : orders) {
            copies.add(order.deepCopy());
        }
        return copies;
    }

    /** The transaction id of the newest order, or null. */
    public synchronized String lastTransactionId() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1).get("transactionId").getAsString();
    }

    /** The user/submitInit reports received, oldest first. */
    public synchronized List<Map<String, String>> initReports() {
        return new ArrayList<Map<String, String>>(initReports);
    }

    private synchronized String versionVerif() {
        JsonObject data = new JsonObject();
        data.addProperty("customerPhone", "400-800-1234");
        data.addProperty("isAddAnalysis", "0");
        data.addProperty("isPhoneRegister", phoneRegister ? 1 : 0);
        return StandInServer.reply(200, data);
    }

    private synchronized String submitInit(Map<String, String> form) {
        initReports.add(form);
        return StandInServer.reply(200, null);
    }

    private String payConfig() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("payFlag", 1);
        body.addProperty("payImageUrl", StandInServer.BASE + "image/card/");
        JsonArray payments = new JsonArray();
        for (Object[] channel : CHANNELS) {
            JsonObject payment = new JsonObject();
            payment.addProperty("channel", (Integer) channel[0]);
            payment.addProperty("title", (String) channel[1]);
            payments.add(payment);
        }
        body.add("payments", payments);
        JsonArray productInfos = new JsonArray();
        for (String[] product : PRODUCTS) {
            JsonObject info = new JsonObject();
            info.addProperty("productId", product[0]);
            info.addProperty("productName", product[1]);
            info.addProperty("money", product[2]);
            productInfos.add(info);
        }
        body.add("productInfos", productInfos);
        return body.toString();
    }

    /** order/charge: 203 for a product not on sale or a channel not offered, else a new unpaid order. */
    private synchronized String charge(Map<String, String> form) {
        String[] product = product(form.get("productId"));
        String channelName = channelName(form.get("channel"));
        if (product == null || channelName == null) {
            return StandInServer.reply(203, null);
        }
        int channel = Integer.parseInt(form.get("channel"));
        String transactionId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", ++sequence);
        String clientDate = form.get("clientDate");
        JsonObject order = new JsonObject();
        order.addProperty("transactionId", transactionId);
        order.addProperty("gameOrderId", form.get("gameOrderId"));
        order.addProperty("userId", form.get("userId"));
        order.addProperty("productId", product[0]);
        order.addProperty("productName", product[1]);
        order.addProperty("amount", product[2]);
        order.addProperty("currency", "元");
        order.addProperty("channel", channel);
        order.addProperty("channelName", channelName);
        order.addProperty("status", UNPAID);
        order.addProperty("chargingType", 1);
        order.addProperty("clientDate", clientDate != null ? clientDate
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.add(order);

        String pageUrl = StandInServer.BASE + "order/page?transactionId=" + transactionId;
        String url;
        switch (channel) {
            case 4:
                url = "service=\"mobile.securitypay.pay\"&out_trade_no=\"" + transactionId
                        + "\"&subject=\"" + product[1] + "\"&total_fee=\"" + product[2] + "\"";
                break;
            case 5:
                url = transactionId;
                break;
            case 6002:
                url = "token" + transactionId;
                break;
            case 6004:
                url = pageUrl + "&prepay_id=" + transactionId;
                break;
            case 6007:
                url = "<html><body onload=\"document.forms[0].submit()\"><form action=\"" + StandInServer.BASE
                        + "order/page\" method=\"post\"><input type=\"hidden\" name=\"transactionId\" value=\""
                        + transactionId + "\"/><input type=\"submit\" value=\"银联支付\"/></form></body></html>";
                break;
            default:
                url = pageUrl;
                break;
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return StandInServer.reply(200, data);
    }

    /** The pay page of the WAP channels: names the order; its link leads to showPayResult. */
    private synchronized String page(String transactionId) {
        JsonObject order = find("transactionId", transactionId);
        if (order == null) {
            return "<html><body><p>订单不存在</p></body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body>"
                + "<p>订单号：" + transactionId + "</p>"
                + "<p>商品：" + order.get("productName").getAsString() + "</p>"
                + "<p>金额：" + order.get("amount").getAsString() + "元</p>"
                + "<p>支付方式：" + order.get("channelName").getAsString() + "</p>"
                + "<a id=\"done\" href=\"" + StandInServer.BASE + "order/showPayResult?transactionId=" + transactionId
                + "\">完成支付</a></body></html>";
    }

    private synchronized String payResult(String transactionId) {
        JsonObject order = find("transactionId", transactionId);
        String text = order == null ? "订单不存在"
                : order.get("status").getAsInt() == PAID ? "支付成功" : "未支付";
        return "<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>";
    }

    /** order/queryOrderInfo by the game's order id: 200 paid, 206 not paid, 203 no such order. */
    private synchronized String queryOrderInfo(String gameOrderId) {
        int code = 203;
        for (JsonObject order : orders) {
            if (same(order, "gameOrderId", gameOrderId)) {
                if (order.get("status").getAsInt() == PAID) {
                    return StandInServer.reply(200, null);
                }
                code = 206;
            }
        }
        return StandInServer.reply(code, null);
    }

    /** order/getOrderList: the user's orders, newest first, PAGE_SIZE a page, pageNumber from 1. */
    private synchronized String orderList(String userId, String pageNumber) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (same(orders.get(i), "userId", userId)) {
                mine.add(orders.get(i));
            }
        }
        int page = Integer.parseInt(pageNumber);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < mine.size() && i < page * PAGE_SIZE; i++) {
            JsonObject row = new JsonObject();
            for (String key : new String[] {"transactionId", "amount", "currency", "channel", "status",
                    "chargingType", "clientDate", "channelName"}) {
                row.add(key, mine.get(i).get(key));
            }
            data.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("sumPage", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        body.add("data", data);
        return body.toString();
    }

    private JsonObject find(String key, String value) {
        for (JsonObject order : orders) {
            if (same(order, key, value)) {
                return order;
            }
        }
        return null;
    }

    /** Whether the order's field holds value (a field or value that is absent matches nothing). */
    private static boolean same(JsonObject order, String key, String value) {
        return value != null && !order.get(key).isJsonNull() && order.get(key).getAsString().equals(value);
    }

    private static String[] product(String productId) {
        for (String[] product : PRODUCTS) {
            if (product[0].equals(productId)) {
                return product;
            }
        }
        return null;
    }

    private static String channelName(String channel) {
        for (Object[] offered : CHANNELS) {
            if (String.valueOf(offered[0]).equals(channel)) {
                return (String) offered[1];
            }
        }
        return null;
    }
}
