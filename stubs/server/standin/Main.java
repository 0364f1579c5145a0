// Stand-in for the store's backend server: the main screen (store.json "main"): its pop-ups, the
// newest app version, the new user's coupons, the customer service's messages after the newest one
// the app holds, the invite data; the invite shares counted in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Main {
    private final StoreServer server;
    public int shares;

    Main(StoreServer server) {
        this.server = server;
    }

    void register(Map<String, Function<Map<String, String>, Object>> apis) {
        apis.put("getPopList", p -> StoreServer.ok(Map.of("list", main().get("pops"))));
        apis.put("getAppVersion", p -> StoreServer.ok(main().get("version")));
        apis.put("getNewUserCoupon", p -> StoreServer.ok(Map.of("coupon_list", main().get("new_user_coupons"))));
        apis.put("getInviteInfo", p -> StoreServer.ok(main().get("invite")));
        apis.put("addInviteShare", p -> {
            shares++;
            return StoreServer.ok(null);
        });
        apis.put("getKefuMessage", p -> {
            if (server.accounts().session(p) == null) return StoreServer.fail("login");
            int after = Integer.parseInt(p.getOrDefault("message_id", "0"));
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement m : main().getAsJsonArray("kefu_messages")) {
                if (m.getAsJsonObject().get("id").getAsInt() > after) list.add(m);
            }
            return StoreServer.ok(list);
        });
    }

    private JsonObject main() {
        return server.store.getAsJsonObject("main");
    }
}
