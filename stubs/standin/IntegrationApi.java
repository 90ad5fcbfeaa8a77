/*
 * Stand-in for the integration server (developer_config.properties logUrl): api/..., client/log/....
 * Part of StandInServer (not part of the app).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegrationApi implements StandInServer.Area {
    /** The log uploads it keeps, by path. */
    public static final String[] LOGS = {"api/submitInit", "api/submitLogin", "api/submitEntergame",
            "api/submitGameUserInfo", "client/log/payment"};

    /** userId by player key: a device token, a token it issued, or "bf:" + BF userId. */
    private final Map<String, String> users = new HashMap<String, String>();
    private final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();
    private final Map<String, List<Map<String, String>>> logs = new HashMap<String, List<Map<String, String>>>();
    private String update;
    private boolean wapPay;
    private int nextUserId;
    private BfUserApi bfUsers;

    /** The next version checks offer this game version as an update to an older game (null: no update). */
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
        nextUserId = 10001;
    }

    @Override
    public void register(StandInServer server) {
        reset();
        bfUsers = server.area(BfUserApi.class);
        server.route("api/versionVerify", new StandInServer.Route() {
            public String answer(Map<String, String> form) {
                return versionVerify(form.get("gameVersion"));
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
                        + form.get("transactionId") + "&productId="
                        + URLEncoder.encode(String.valueOf(form.get("productId")), StandardCharsets.UTF_8)
                        + "&payType=" + form.get("payType"));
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

    private synchronized String versionVerify(String gameVersion) {
        boolean needUpdate = update != null && newer(update, String.valueOf(gameVersion));
        JsonObject data = new JsonObject();
        data.addProperty("needUpdate", needUpdate);
        if (needUpdate) {
            data.addProperty("gameVersion", update);
            data.addProperty("downloadUrl", StandInServer.BASE + "download/" + update + ".apk");
        }
        return StandInServer.reply(200, data);
    }

    /** Whether the dotted version offered is newer than the current one, number by number (a missing one is 0). */
    private static boolean newer(String offered, String current) {
        String[] a = offered.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = part(a, i);
            int y = part(b, i);
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One user per player; the token it hands back is the server's own and names the same user. */
    private synchronized String login(Map<String, String> form) {
        String token = form.get("token");
        String key = player(token);
        String userId = users.get(key);
        if (userId == null) {
            userId = String.valueOf(nextUserId++);
            users.put(key, userId);
        }
        String issued = "t" + userId + "-" + Integer.toHexString(String.valueOf(token).hashCode());
        users.put(issued, userId);
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("token", issued);
        data.addProperty("extension", form.get("advChannel"));
        return StandInServer.reply(200, data);
    }

    /**
     * The player a login token names: on the BF channel ({"token": BF token, "sdk": ...}) the BF
     * account that holds that token, else the token itself.
     */
    private String player(String token) {
        if (token != null && token.startsWith("{")) {
            JsonElement bfToken = JsonParser.parseString(token).getAsJsonObject().get("token");
            BfUserApi.Account account = bfToken == null ? null : bfUsers.accountWithToken(bfToken.getAsString());
            if (account != null) {
                return "bf:" + account.userId;
            }
        }
        return token;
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
