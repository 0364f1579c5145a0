// Stand-in for the store's backend server: the home tab (store.json "home"): the home game tabs,
// a page at a time through the store's games of the tab's game type, and the recommend page.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Home {
    /** Games a page of a home game tab lists. */
    static final int PAGE = 2;
    private final JsonObject home;
    private final JsonArray games;
    private final Accounts accounts;
    private final Discover discover;

    Home(JsonObject store, Accounts accounts, Discover discover) {
        this.home = store.getAsJsonObject("home");
        this.games = store.getAsJsonArray("games");
        this.accounts = accounts;
        this.discover = discover;
    }

    void register(Map<String, Function<Map<String, String>, Object>> apis) {
        apis.put("getIndexPage", this::getIndexPage);
        apis.put("getRecommendData", this::getRecommendData);
        apis.put("getNoNeedSplitApkGameList", p -> StoreServer.ok(array(games(null, g -> g.get("need_split_apk").getAsInt() == 0))));
    }

    private List<JsonObject> games(Comparator<JsonObject> order, Function<JsonObject, Boolean> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement g : games) {
            JsonObject game = g.getAsJsonObject().deepCopy();
            game.remove("comments");
            if (which.apply(game)) list.add(game);
        }
        if (order != null) list.sort(order);
        return list;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private JsonArray byIds(JsonElement ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) list.add(Discover.find(games, "gameid", id.getAsString()));
        return list;
    }

    /**
     * Page 1: the banners, notices, plaques and the BT menu, the newest and the hottest games of
     * the game type; later pages: more of them (order "new": newest first, else most played).
     */
    private Object getIndexPage(Map<String, String> p) {
        String type = p.get("game_type");
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        Comparator<JsonObject> hot = Comparator.comparingInt(g -> -g.get("play_count").getAsInt());
        Comparator<JsonObject> newest = Comparator.comparingInt(g -> -g.get("gameid").getAsInt());
        List<JsonObject> list = games("new".equals(p.get("order")) ? newest : hot, g -> g.get("game_type").getAsString().equals(type));
        List<JsonObject> shown = list.subList(Math.min(list.size(), (page - 1) * PAGE), Math.min(list.size(), page * PAGE));
        JsonObject data = new JsonObject();
        if (page > 1) {
            data.add("list", array(shown));
            return StoreServer.ok(data);
        }
        data.add("slider_list", home.get("banners"));
        data.add("luobogonggao", home.get("notices"));
        if ("1".equals(type)) {
            JsonObject menu = new JsonObject();
            menu.add("list", home.get("bt_banners"));
            data.add("bt_banner_menu", menu);
        }
        JsonArray plaques = new JsonArray();
        JsonObject all = home.getAsJsonObject("plaques");
        for (JsonElement e : all.has(type) ? all.getAsJsonArray(type) : new JsonArray()) {
            JsonObject plaque = e.getAsJsonObject().deepCopy();
            if (plaque.has("gameids")) plaque.add("game_items", byIds(plaque.remove("gameids")));
            plaques.add(plaque);
        }
        data.add("tp_data_top", plaques);
        data.add("newest_list", array(games(newest, g -> g.get("game_type").getAsString().equals(type)).subList(0, Math.min(PAGE, list.size()))));
        data.add("hot_list", array(shown));
        return StoreServer.ok(data);
    }

    /**
     * The recommend page: its sections of games, the new games with their coupons (claimed ones as
     * status 10) and the rest as the store has it.
     */
    private Object getRecommendData(Map<String, String> p) {
        Map<String, Object> u = accounts.session(p);
        JsonObject data = home.getAsJsonObject("recommend").deepCopy();
        data.add("slider_list", home.get("banners"));
        data.add("luobogonggao", home.get("notices"));
        for (JsonElement s : data.getAsJsonArray("game_manage_1234")) {
            s.getAsJsonObject().add("list", byIds(s.getAsJsonObject().remove("gameids")));
        }
        JsonObject newGames = data.getAsJsonObject("content_34");
        JsonArray list = new JsonArray();
        for (JsonElement e : newGames.getAsJsonArray("data")) {
            JsonObject game = discover.withCoupons(e.getAsJsonObject().get("gameid"), u);
            game.add("online_time", e.getAsJsonObject().get("online_time"));
            list.add(game);
        }
        newGames.add("data", list);
        return StoreServer.ok(data);
    }
}
