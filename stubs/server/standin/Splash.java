// Stand-in for the store's backend server: what the splash asks (store.json "splash"): the splash,
// the app's init settings, the store review state, and the channel audit answer that the splash's
// fixed address (api.php?api=read&channel=...) reads by channel.
package standin;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

public class Splash {
    private final JsonObject store;

    Splash(JsonObject store) {
        this.store = store;
    }

    void register(Map<String, Function<Map<String, String>, Object>> apis) {
        apis.put("getSplash", p -> StoreServer.ok(splash().get("splash")));
        apis.put("getAppInit", p -> StoreServer.ok(splash().get("app_init")));
        apis.put("getMarketInit", p -> StoreServer.ok(splash().get("market_init")));
        apis.put("channel/api.php", p -> {
            if (!"read".equals(p.get("api"))) return StoreServer.fail("api");
            return StoreServer.ok(splash().getAsJsonObject("channel_audit").get(String.valueOf(p.get("channel"))));
        });
    }

    private JsonObject splash() {
        return store.getAsJsonObject("splash");
    }
}
