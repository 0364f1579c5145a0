// Stand-in for the store's backend server: the Discover pages (store.json "discover"): the
// limited-discount page, the games' coupons to claim, the points mall and the user's coupons.
// Claims, exchanges and the points they cost live in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Discover {
    private final JsonObject discover;
    private final JsonArray games;
    private final Accounts accounts;
    private final Map<Object, List<JsonObject>> coupons = new HashMap<>();
    private final Map<String, Integer> exchanged = new HashMap<>();

    Discover(JsonObject store, Accounts accounts) {
        this.discover = store.getAsJsonObject("discover");
        this.games = store.getAsJsonArray("games");
        this.accounts = accounts;
    }

    void register(Map<String, Function<Map<String, String>, Object>> apis) {
        apis.put("getRecommendLDData", this::getRecommendLDData);
        apis.put("getGameSearchData", p -> StoreServer.ok(Collections.singletonMap("s_best_title_show", discover.get("search_title").getAsString())));
        apis.put("getCoupon", p -> withUser(p, u -> getCoupon(u, p.get("coupon_id"))));
        apis.put("getIntegralMallData", this::getIntegralMallData);
        apis.put("getUserIntegral", p -> withUser(p, u -> StoreServer.ok(Collections.singletonMap("integral", u.get("integral")))));
        apis.put("exchangeCoupon", p -> withUser(p, u -> exchange(u, find(mall("coupon_list"), "coupon_id", p.get("coupon_id")))));
        apis.put("exchangeVip", p -> withUser(p, u -> exchange(u, find(mall("vip_list"), "g_id", p.get("g_id")))));
        apis.put("getMyCouponsList", p -> withUser(p, u -> StoreServer.ok(mine(u))));
    }

    private Object withUser(Map<String, String> p, Function<Map<String, Object>, Object> action) {
        Map<String, Object> u = accounts.session(p);
        return u == null ? StoreServer.fail("请先登录") : action.apply(u);
    }

    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> mine(Map<String, Object> u) {
        return coupons.computeIfAbsent(u.get("uid"), k -> new ArrayList<>());
    }

    private JsonArray mall(String list) {
        return discover.getAsJsonObject("mall").getAsJsonArray(list);
    }

    /**
     * The sections of games (each game with its coupons, claimed ones as status 10) and the
     * plaques between them.
     */
    private Object getRecommendLDData(Map<String, String> p) {
        Map<String, Object> u = accounts.session(p);
        JsonObject ld = discover.getAsJsonObject("ld");
        JsonArray sections = new JsonArray();
        for (JsonElement s : ld.getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement id : section.remove("gameids").getAsJsonArray()) {
                list.add(withCoupons(id, u));
            }
            section.add("list", list);
            sections.add(section);
        }
        JsonObject data = new JsonObject();
        data.add("f_zk_game_manage", sections);
        data.add("f_zk_table_plaque", ld.get("plaques"));
        return StoreServer.ok(data);
    }

    /**
     * The game (without its comments) with its coupons, those the user claimed as status 10.
     */
    JsonObject withCoupons(JsonElement id, Map<String, Object> u) {
        JsonObject game = find(games, "gameid", id.getAsString()).deepCopy();
        game.remove("comments");
        JsonArray gameCoupons = new JsonArray();
        for (JsonElement c : discover.getAsJsonArray("coupons")) {
            if (!c.getAsJsonObject().get("gameid").equals(id)) continue;
            JsonObject coupon = c.getAsJsonObject().deepCopy();
            coupon.addProperty("status", has(u, coupon.get("coupon_id")) ? 10 : 0);
            gameCoupons.add(coupon);
        }
        game.add("coupon_list", gameCoupons);
        return game;
    }

    private boolean has(Map<String, Object> u, JsonElement couponId) {
        return u != null && mine(u).stream().anyMatch(c -> c.get("coupon_id").equals(couponId));
    }

    private Object getCoupon(Map<String, Object> u, String couponId) {
        JsonObject coupon = find(discover.getAsJsonArray("coupons"), "coupon_id", couponId);
        if (coupon == null) return StoreServer.fail("代金券不存在");
        if (has(u, coupon.get("coupon_id"))) return StoreServer.fail("您已领取过该代金券");
        mine(u).add(claimed(coupon));
        return StoreServer.ok(null);
    }

    /**
     * The goods, their stock less what was exchanged, and the user's points.
     */
    private Object getIntegralMallData(Map<String, String> p) {
        Map<String, Object> u = accounts.session(p);
        JsonObject data = discover.getAsJsonObject("mall").deepCopy();
        for (String list : new String[]{"vip_list", "coupon_list"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                JsonObject good = e.getAsJsonObject();
                good.addProperty("get_count", good.get("get_count").getAsInt() + exchanged.getOrDefault(key(good), 0));
            }
        }
        data.addProperty("integral", u == null ? 0 : ((Number) u.get("integral")).intValue());
        return StoreServer.ok(data);
    }

    private static String key(JsonObject good) {
        return good.has("g_id") ? "v" + good.get("g_id") : "c" + good.get("coupon_id");
    }

    /**
     * A good for the user's points; a coupon goes to the user's coupons, PLUS gives its days.
     */
    private Object exchange(Map<String, Object> u, JsonObject good) {
        if (good == null) return StoreServer.fail("商品不存在");
        int integral = ((Number) u.get("integral")).intValue();
        if (integral < good.get("integral").getAsInt()) return StoreServer.fail("积分不足");
        u.put("integral", integral - good.get("integral").getAsInt());
        exchanged.merge(key(good), 1, Integer::sum);
        if (good.has("coupon_id")) give(u, good);
        else accounts.addPlus(u, good.get("days").getAsInt());
        return StoreServer.ok(null);
    }

    /**
     * The points mall's coupons of the ids go to the user's coupons (a paid coupon pack's).
     */
    void give(Map<String, Object> u, JsonArray couponIds) {
        for (JsonElement id : couponIds) give(u, find(mall("coupon_list"), "coupon_id", id.getAsString()));
    }

    /**
     * The coupon goes to the user's coupons (a mall exchange's, a PLUS member's daily coupon).
     */
    void give(Map<String, Object> u, JsonObject coupon) {
        mine(u).add(claimed(coupon));
    }

    private static JsonObject claimed(JsonObject coupon) {
        JsonObject c = coupon.deepCopy();
        c.addProperty("status", 0);
        return c;
    }
}
