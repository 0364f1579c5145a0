// Stand-in for the store's backend server: the "Me" tab (store.json "me"): exchange codes (each
// once per user; what they give goes to the user), their records, the tab's banners, the
// stop-service announcements, the coupon count, nickname, avatar and 代币 records. What the user
// does lives in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class Me {
    private final StoreServer server;
    private final Map<Object, List<Map<String, Object>>> records = new HashMap<>();
    private Map<String, Function<Map<String, String>, Object>> apis;

    Me(StoreServer server) {
        this.server = server;
    }

    void register(Map<String, Function<Map<String, String>, Object>> apis) {
        this.apis = apis;
        apis.put("exchangeActivate", p -> user(p, u -> exchange(p, u)));
        apis.put("exchangeList", p -> user(p, u -> StoreServer.ok(records(u))));
        apis.put("getExtendsInfo", p -> StoreServer.ok(me().get("extends")));
        apis.put("getStopServiceList", p -> StoreServer.ok(me().get("stop_service")));
        apis.put("getCouponCount", p -> user(p, u -> StoreServer.ok(Map.of("count_v", String.valueOf(coupons(p))))));
        apis.put("modifyNickName", p -> user(p, u -> set(u, "user_nickname", p.get("user_nickname"))));
        apis.put("uploadUserIcon", p -> user(p, u -> set(u, "user_icon", p.get("image") == null ? null : "data:image/png;base64," + p.get("image"))));
        apis.put("getCurrencyListData", p -> user(p, u -> StoreServer.ok(server.pay().orders().stream()
                .filter(o -> o.get("uid").equals(u.get("uid")) && "recharge".equals(o.get("kind")) && Boolean.TRUE.equals(o.get("paid")))
                .skip(12L * (Integer.parseInt(p.getOrDefault("page", "1")) - 1)).limit(12)
                .map(o -> Map.of("order_id", o.get("order_id"), "amount", o.get("amount"))).collect(Collectors.toList()))));
    }

    private JsonObject me() {
        return server.store.getAsJsonObject("me");
    }

    private Object user(Map<String, String> p, Function<Map<String, Object>, Object> action) {
        Map<String, Object> u = server.accounts.session(p);
        return u == null ? StoreServer.fail("请先登录") : action.apply(u);
    }

    private List<Map<String, Object>> records(Map<String, Object> u) {
        return records.computeIfAbsent(u.get("uid"), k -> new ArrayList<>());
    }

    /**
     * The user's coupons still to use (the Discover stand-in keeps them).
     */
    @SuppressWarnings("unchecked")
    private long coupons(Map<String, String> p) {
        List<JsonObject> mine = (List<JsonObject>) ((Map<String, Object>) apis.get("getMyCouponsList").apply(p)).get("data");
        return mine.stream().filter(c -> c.get("status").getAsInt() == 0).count();
    }

    private static Object set(Map<String, Object> u, String key, String value) {
        if (value == null || value.trim().isEmpty()) return StoreServer.fail("内容不能为空");
        u.put(key, value.trim());
        return StoreServer.reply("ok", "修改成功", null);
    }

    /**
     * Redeems the code: points to the user, PLUS days, a coupon to the user's coupons.
     */
    private Object exchange(Map<String, String> p, Map<String, Object> u) {
        String code = p.getOrDefault("code", "").trim().toUpperCase();
        JsonArray items = me().getAsJsonObject("codes").getAsJsonArray(code);
        if (items == null) return StoreServer.fail("激活码不存在");
        if (records(u).stream().anyMatch(r -> r.get("code").equals(code))) return StoreServer.fail("该激活码已使用");
        List<Map<String, Object>> got = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            switch (item.get("code_type").getAsString()) {
                case "integral":
                    u.put("integral", ((Number) u.get("integral")).intValue() + item.get("integral").getAsInt());
                    break;
                case "vip":
                    server.accounts.addPlus(u, item.get("days").getAsInt());
                    break;
                default:
                    Map<String, String> claim = new HashMap<>(p);
                    claim.put("coupon_id", item.get("coupon_id").getAsString());
                    apis.get("getCoupon").apply(claim);
            }
            got.add(Map.of("code_type", item.get("code_type").getAsString(), "desc", item.get("desc").getAsString()));
        }
        records(u).add(0, Map.of("code", code, "desc", got.stream().map(g -> (String) g.get("desc")).collect(Collectors.joining("、")),
                "add_time", System.currentTimeMillis() / 1000));
        return StoreServer.ok(got);
    }
}
