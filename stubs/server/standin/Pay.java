// Stand-in for the store's backend server: the recharge screen's store data, the PLUS centre,
// orders (recharges, PLUS, coupon packs) with their pay pages, and the pay socket that tells a
// user of a paid order. Orders stay unpaid until a test calls markPaid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class Pay {
    private final StoreServer server;
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Map<Integer, WebSocket> sockets = new LinkedHashMap<>();
    private final Set<Integer> rewarded = new HashSet<>();
    private int nextOrder = 1;

    Pay(StoreServer server) {
        this.server = server;
    }

    void register(Map<String, Function<Map<String, String>, Object>> apis) {
        apis.put("getPayData", this::getPayData);
        apis.put("getPaymentDaysPtb", this::getPaymentDaysPtb);
        apis.put("userVipCenter", p -> StoreServer.ok(pay().get("plus")));
        apis.put("payDo", p -> order(p, "recharge", parse(p.get("amount")), null));
        apis.put("vipOrder", p -> itemOrder(p, "vip", pay().getAsJsonObject("plus").getAsJsonArray("vip_list"), "type"));
        apis.put("buyCoupon", p -> itemOrder(p, "coupon", pay().getAsJsonArray("coupon_goods"), "goods_id"));
        server.pages.put("/pay/", this::page);
        server.pages.put("/ws", this::socket);
    }

    /**
     * The orders so far (a copy), oldest first.
     */
    public synchronized List<Map<String, Object>> orders() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> o : orders) copy.add(new LinkedHashMap<>(o));
        return copy;
    }

    /**
     * True when the user's pay socket is open.
     */
    public boolean online(int uid) {
        synchronized (server) {
            return sockets.containsKey(uid);
        }
    }

    /**
     * A test's own call: the order is paid (a recharge adds its amount to the user's 代币, PLUS
     * gives its days, a coupon pack its coupons), and the user's pay socket is told.
     */
    public void markPaid(String orderId) {
        WebSocket socket;
        synchronized (server) {
            Map<String, Object> o = find(orderId);
            o.put("paid", true);
            Map<String, Object> user = server.accounts.user((Integer) o.get("uid"));
            if ("recharge".equals(o.get("kind"))) {
                double balance = Double.parseDouble(String.valueOf(user.get("pingtaibi"))) + (Integer) o.get("amount");
                user.put("pingtaibi", String.format("%.2f", balance));
            } else if ("vip".equals(o.get("kind"))) {
                server.accounts.addPlus(user, ((JsonObject) o.get("item")).get("day").getAsInt());
            } else {
                server.discover.give(user, ((JsonObject) o.get("item")).getAsJsonArray("coupon_ids"));
            }
            socket = sockets.get((Integer) o.get("uid"));
        }
        if (socket != null) socket.send(server.gson.toJson(StoreServer.ok(orderId)));
    }

    private JsonObject pay() {
        return server.store.getAsJsonObject("pay");
    }

    private Map<String, Object> session(Map<String, String> p) {
        return server.accounts.session(p);
    }

    private synchronized Map<String, Object> find(String orderId) {
        for (Map<String, Object> o : orders) {
            if (o.get("order_id").equals(orderId)) return o;
        }
        return null;
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The recharge screen's store data; a member is offered no PLUS (its vip_center banners are
     * left out).
     */
    private Object getPayData(Map<String, String> p) {
        Map<String, Object> user = session(p);
        if (user == null) return StoreServer.fail("请先登录");
        JsonObject store = pay().getAsJsonObject("store").deepCopy();
        if (((Number) user.get("vip_level")).intValue() > 0) {
            store.getAsJsonArray("slider_ex").asList().removeIf(s -> s.getAsJsonObject().get("page_type").getAsString().equals("vip_center"));
        }
        return StoreServer.ok(store);
    }

    /**
     * An order of the item of the list whose key has the request's value, at its CNY price in the
     * order's currency as the app shows it (divided by the PLUS centre's rate, rounded up); none
     * when there is no such item or rate.
     */
    private Object itemOrder(Map<String, String> p, String kind, JsonArray list, String key) {
        JsonObject item = Discover.find(list, key, p.get(key));
        String currency = p.getOrDefault("currency", "CNY");
        JsonElement rate = pay().getAsJsonObject("plus").getAsJsonObject("rate_arr").get(currency + "_CNY");
        int rmb = item == null ? 0 : item.get("rmb").getAsInt();
        return order(p, kind, "CNY".equals(currency) ? rmb : rate == null ? 0 : (int) Math.ceil(rmb / rate.getAsDouble()), item);
    }

    private Object getPaymentDaysPtb(Map<String, String> p) {
        Map<String, Object> user = session(p);
        if (user == null) return StoreServer.fail("请先登录");
        return rewarded.add((Integer) user.get("uid")) ? StoreServer.reply("ok", "领取成功", null) : StoreServer.fail("今日已领取");
    }

    /**
     * A new unpaid order, and how to pay it: in a pay app (Alipay 2, WeChat 3, when the store's
     * pay type is "app"), on an H5 page outside the app ("h5"), else on the stand-in's pay page.
     */
    private Object order(Map<String, String> p, String kind, int amount, JsonObject item) {
        Map<String, Object> user = session(p);
        if (user == null) return StoreServer.fail("请先登录");
        if (user.get("real_name") == null || user.get("idcard") == null) return StoreServer.reply("idcard", "请先完成实名认证", null);
        if (amount <= 0) return StoreServer.fail("recharge".equals(kind) ? "请选择正确的金额" : "商品不存在");
        String id = "SO" + nextOrder++;
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("order_id", id);
        o.put("kind", kind);
        o.put("uid", user.get("uid"));
        o.put("amount", amount);
        o.put("currency", p.getOrDefault("currency", "CNY"));
        o.put("paytype", p.get("paytype"));
        o.put("paid", false);
        o.put("item", item);
        synchronized (this) {
            orders.add(o);
        }
        JsonObject store = pay().getAsJsonObject("store");
        String paytype = p.get("paytype");
        String way = "2".equals(paytype) ? p.getOrDefault("ali_pay_type", store.get("ali_pay_type").getAsString())
                : "3".equals(paytype) ? p.getOrDefault("wx_pay_type", store.get("wx_pay_type").getAsString()) : "url";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pay_way", way);
        // The order string holds only the order id and amount, with no app id and no signature,
        // unlike the order string a real Alipay app payment needs, so the Alipay SDK cannot pay
        // it. The order can be paid only through markPaid.
        if ("app".equals(way) && "2".equals(paytype)) {
            data.put("version", "v2");
            data.put("pay_str", "out_trade_no=" + id + "&total_amount=" + amount);
        } else if ("app".equals(way)) {
            // These are fixed values with a sign of "standin", not a signature made by WeChat Pay
            // over the other fields, so the WeChat SDK would refuse them. Only prepayid (the order
            // id), noncestr and timestamp change from one order to the next.
            data.put("appid", "wx_standin");
            data.put("partnerid", "1900000001");
            data.put("prepayid", id);
            data.put("package", "Sign=WXPay");
            data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", "standin");
        } else {
            data.put("pay_url", server.url() + "/pay/" + id);
        }
        return StoreServer.ok(data);
    }

    /**
     * The pay page of an order: what it is and whether it is paid; no payment can be made on it.
     */
    private MockResponse page(RecordedRequest request) {
        Map<String, Object> o = find(request.getRequestUrl().pathSegments().get(1));
        if (o == null) return new MockResponse().setResponseCode(404);
        String state = Boolean.TRUE.equals(o.get("paid")) ? "已支付" : "待支付";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h3>订单 " + o.get("order_id") + "</h3><p>" + o.get("amount") + " "
                        + o.get("currency") + "</p><p>" + state + "</p></body></html>");
    }

    /**
     * The pay socket of the user of the uid parameter.
     */
    private MockResponse socket(RecordedRequest request) {
        int uid = parse(request.getRequestUrl().queryParameter("uid"));
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (server) {
                    sockets.put(uid, webSocket);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                synchronized (server) {
                    sockets.remove(uid, webSocket);
                }
                webSocket.close(1000, null);
            }
        });
    }
}
