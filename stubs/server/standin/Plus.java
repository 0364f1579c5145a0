// Stand-in for the store's backend server: the PLUS page. The user's PLUS state, the daily welfare
// (代币 or the level's coupon, one a day for members), buying PLUS (an unpaid order, as vipOrder
// makes) and the member day's reward, a share of the user's paid recharges. Claims live in memory per
// user and day.
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class Plus {
    private final StoreServer server;
    private final Map<String, String> claims = new HashMap<>();
    private final Map<Object, Double> received = new HashMap<>();

    Plus(StoreServer server) {
        this.server = server;
    }

    void register(Map<String, Function<Map<String, String>, Object>> apis) {
        apis.put("getPlusInfo", p -> user(p, false, this::info));
        apis.put("getPlusPtb", p -> user(p, true, u -> claim(u, "ptb", "代币")));
        apis.put("getPlusCoupon", p -> user(p, true, u -> claim(u, "coupon", "元代金券")));
        apis.put("getReceiveReward", p -> user(p, true, this::receive));
        apis.put("getPlusBuy", p -> {
            p.putIfAbsent("type", plus().get("buy_type").getAsString());
            return apis.get("vipOrder").apply(p);
        });
    }

    private JsonObject plus() {
        return server.store.getAsJsonObject("plus");
    }

    private Object user(Map<String, String> p, boolean membersOnly, Function<Map<String, Object>, Object> then) {
        Map<String, Object> u = server.accounts.session(p);
        if (u == null) return StoreServer.fail("请先登录");
        if (membersOnly && ((Number) u.get("vip_level")).intValue() == 0) return StoreServer.fail("请先开通PLUS会员");
        return then.apply(u);
    }

    private String today(Map<String, Object> u) {
        return u.get("uid") + ":" + LocalDate.now();
    }

    private Object info(Map<String, Object> u) {
        Map<String, Object> data = new HashMap<>();
        data.put("vip_level", u.get("vip_level"));
        data.put("et", u.getOrDefault("et", 0));
        data.put("et_vip", u.getOrDefault("et_vip", 0));
        data.put("is_get", claims.containsKey(today(u)));
        data.put("plus_day", Map.of("total", String.format("%.2f", reward(u))));
        return StoreServer.ok(data);
    }

    /**
     * Today's welfare (the store's amount of 代币, or the coupon of the member's level to the user's
     * coupons); once a day, either one.
     */
    private Object claim(Map<String, Object> u, String what, String unit) {
        if (claims.putIfAbsent(today(u), what) != null) return StoreServer.fail("今日福利已领取");
        int amount;
        if (what.equals("ptb")) {
            amount = plus().get("ptb").getAsInt();
            add(u, amount);
        } else {
            JsonObject coupon = plus().getAsJsonObject("coupons").getAsJsonObject(String.valueOf(((Number) u.get("vip_level")).intValue()));
            server.discover.give(u, coupon);
            amount = coupon.get("amount").getAsInt();
        }
        return StoreServer.reply("ok", "领取成功，获得" + amount + unit, null);
    }

    /**
     * The member-day reward not yet received: the store's rate of each paid recharge of at least
     * its minimum.
     */
    private double reward(Map<String, Object> u) {
        double sum = 0;
        for (Map<String, Object> o : server.pay().orders()) {
            int amount = (Integer) o.get("amount");
            if (o.get("uid").equals(u.get("uid")) && "recharge".equals(o.get("kind")) && Boolean.TRUE.equals(o.get("paid"))
                    && amount >= plus().get("day_min").getAsInt()) {
                sum += amount * plus().get("day_rate").getAsDouble() / 100;
            }
        }
        return sum - received.getOrDefault(u.get("uid"), 0.0);
    }

    private Object receive(Map<String, Object> u) {
        double reward = reward(u);
        if (reward <= 0) return StoreServer.fail("暂无可领取的额度");
        received.merge(u.get("uid"), reward, Double::sum);
        add(u, reward);
        return StoreServer.reply("ok", String.format("领取成功，获得%.2f代币", reward), null);
    }

    private static void add(Map<String, Object> u, double ptb) {
        u.put("pingtaibi", String.format("%.2f", Double.parseDouble(String.valueOf(u.get("pingtaibi"))) + ptb));
    }
}
