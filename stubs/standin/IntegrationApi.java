/*
 * Stand-in for the integration server (developer_config.properties logUrl): api/..., client/log/....
 * Part of StandInServer (not part of the app).
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegrationApi implements StandInServer.Area {
    /** The log uploads it keeps, by path. */
    public static final String[] LOGS = {"api/submitInit", "api/submitLogin", "api/submitEntergame",
            "api/submitGameUserInfo", "client/log/payment"};

    private final Map<String, String> users = new HashMap<String, String>();
    private final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();
    private final Map<String, List<Map<String, String>>> logs = new HashMap<String, List<Map<String, String>>>();
    private String update;
    private boolean wapPay;

    /** The next version checks offer this game version as an update (null: no update). */
    public synchronized void offerUpdate(String gameVersion) {
        update = gameVersion;
    }

    /** The next pay-way answers send the game to the web pay screen. */
    public synchronized void setWapPay(boolean wapPay) {
        this.wapPay = wapPay;
    }

    /** The uploads received on one log path, oldest first. */
    public synchronized List<Map<String, String>> logs(String path) {
        List<Map<String, String>> kept = logs.get(path);
        return kept == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(kept);
    }

    /** An order made through api/order, by its transactionId. */
    public synchronized Map<String, String> order(String transactionId) {
        return orders.get(transactionId);
    }

    @Override
    public synchronized void reset() {
        users.clear();
        orders.clear();
        logs.clear();
        update = null;
        wapPay = false;
    }

    @Override
    public void register(StandInServer server) {
        server.route("api/versionVerify", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return versionVerify();
            }
        });
        server.route("api/login", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return login(form);
            }
        });
        server.route("api/payway", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return payway();
            }
        });
        server.route("api/order", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return order(form);
            }
        });
        server.route("api/wapOrder", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return payPage(form);
            }
        });
        server.route("api/wapPayOrder", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                JsonObject data = new JsonObject();
                data.addProperty("oExInfo", StandInServer.BASE + "pay/page?transactionId="
                        + form.get("transactionId") + "&payType=" + form.get("payType"));
                return StandInServer.reply(200, data);
            }
        });
        server.route("pay/page", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return payPage(form);
            }
        });
        for (final String path : LOGS) {
            server.route(path, new StandInServer.Route() {
                public String answer(Map<String, String> form) {
                    keep(path, form);
                    return StandInServer.reply(200, null);
                }
            });
        }
    }

    private synchronized String versionVerify() {
        JsonObject data = new JsonObject();
        data.addProperty("needUpdate", update != null);
        if (update != null) {
            data.addProperty("gameVersion", update);
            data.addProperty("downloadUrl", StandInServer.BASE + "download/" + update + ".apk");
        }
        return StandInServer.reply(200, data);
    }

    /** One user per device token; the token it hands back is the server's own. */
    private synchronized String login(Map<String, String> form) {
        String token = form.get("token");
        String userId = users.get(token);
        if (userId == null) {
            userId = String.valueOf(10001 + users.size());
            users.put(token, userId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("token", "t" + userId + "-" + Integer.toHexString(String.valueOf(token).hashCode()));
        data.addProperty("extension", form.get("advChannel"));
        return StandInServer.reply(200, data);
    }

    private synchronized String payway() {
        JsonObject data = new JsonObject();
        data.addProperty("confineChannelPay", false);
        data.addProperty("isWapPay", wapPay);
        return StandInServer.reply(200, data);
    }

    private synchronized String order(Map<String, String> form) {
        String transactionId = "T" + (900001 + orders.size());
        orders.put(transactionId, form);
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        data.addProperty("oExInfo", "");
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("error_msg", "");
        body.add("data", data);
        return body.toString();
    }

    /** The stand-in's pay page: shows the order; nothing gets paid. */
    private static String payPage(Map<String, String> form) {
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>模拟支付页面</h3>"
                + "<p>订单号：" + form.get("transactionId") + "</p><p>商品：" + form.get("productId")
                + "</p><p>支付方式：" + form.get("payType") + "</p><p>未支付</p></body></html>";
    }

    private synchronized void keep(String path, Map<String, String> form) {
        List<Map<String, String>> kept = logs.get(path);
        if (kept == null) {
            kept = new ArrayList<Map<String, String>>();
            logs.put(path, kept);
        }
        kept.add(form);
    }
}
