// Stand-in for the store's backend server: games (store.json "games"), their detail, gift cards,
// comments and videos, the new games; favourites, bookings, cards got, likes, replies and each
// user's invites live in memory. Also serves each game's download package and each H5 game's page.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class Games {
    private static final int APK_SIZE = 200 * 1024;
    private final JsonArray games;
    private final JsonObject newGames;
    private final Accounts accounts;
    private final Discover discover;
    private final Set<String> favorites = new HashSet<>();
    private final Set<String> bookings = new HashSet<>();
    private final Set<String> likes = new HashSet<>();
    private final Map<Integer, List<JsonObject>> replies = new HashMap<>();
    private final Map<Integer, List<String>> cardCodes = new HashMap<>();
    private final Map<String, String> cardsGot = new HashMap<>();

    Games(JsonObject store, Accounts accounts, Discover discover) {
        this.games = store.getAsJsonArray("games");
        this.newGames = store.getAsJsonObject("new_games");
        this.accounts = accounts;
        this.discover = discover;
    }

    void register(Map<String, Function<Map<String, String>, Object>> apis) {
        apis.put("getGameDetailInfo", this::getGameDetailInfo);
        apis.put("setGameFavorite", p -> withUser(p, u -> set(favorites, u, p.get("gameid"), true)));
        apis.put("setGameUnFavorite", p -> withUser(p, u -> set(favorites, u, p.get("gameid"), false)));
        apis.put("gameAppointment", this::gameAppointment);
        apis.put("getCardInfo", this::getCardInfo);
        apis.put("getTaoCardInfo", this::getTaoCardInfo);
        apis.put("getCommentListData", this::getCommentListData);
        apis.put("setCommentLike", this::setCommentLike);
        apis.put("setCommentReply", this::setCommentReply);
        apis.put("getLimitCouponGameList", this::getLimitCouponGameList);
        apis.put("getNewGameList", this::getNewGameList);
        apis.put("getCacheVideoList", p -> StoreServer.ok(videos(accounts.session(p))));
        apis.put("addInviteData", p -> withUser(p, u -> {
            u.merge("invites", 1, (a, b) -> (Integer) a + (Integer) b);
            return StoreServer.ok(null);
        }));
    }

    /**
     * The package of the game (path <gameid>.apk): APK_SIZE bytes, from the requested range on.
     */
    static MockResponse apk(JsonObject store, String name, String range) {
        for (JsonElement g : store.getAsJsonArray("games")) {
            if (name.equals(g.getAsJsonObject().get("gameid").getAsInt() + ".apk")) {
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
                byte[] body = new byte[APK_SIZE - from];
                for (int i = 0; i < body.length; i++) body[i] = (byte) (from + i);
                return new MockResponse().setResponseCode(from > 0 ? 206 : 200)
                        .setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new Buffer().write(body));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /**
     * The H5 game's page (path /play/<gameid>): a plain page naming the game.
     */
    MockResponse play(RecordedRequest request) {
        JsonObject g = game(request.getRequestUrl().pathSegments().get(1));
        if (g == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h3>" + g.get("gamename").getAsString() + "</h3></body></html>");
    }

    private JsonObject game(String gameid) {
        for (JsonElement g : games) {
            if (g.getAsJsonObject().get("gameid").getAsString().equals(gameid)) return g.getAsJsonObject();
        }
        return null;
    }

    private Object withUser(Map<String, String> p, Function<Map<String, Object>, Object> action) {
        Map<String, Object> u = accounts.session(p);
        return u == null ? StoreServer.fail("请先登录") : action.apply(u);
    }

    /**
     * 1 when the set holds the user's (favourite, booking) of the game, else 0.
     */
    private static int mark(Set<String> set, Map<String, Object> u, String gameid) {
        return u != null && set.contains(u.get("uid") + ":" + gameid) ? 1 : 0;
    }

    private Object set(Set<String> set, Map<String, Object> u, String gameid, boolean add) {
        if (game(gameid) == null) return StoreServer.fail("游戏不存在或已下架");
        String key = u.get("uid") + ":" + gameid;
        if (add) set.add(key);
        else set.remove(key);
        return StoreServer.ok(null);
    }

    private Object getGameDetailInfo(Map<String, String> p) {
        JsonObject g = game(p.get("gameid"));
        if (g == null) return StoreServer.fail("游戏不存在或已下架");
        JsonObject data = g.deepCopy();
        data.remove("comments");
        Map<String, Object> u = accounts.session(p);
        data.addProperty("is_favorite", mark(favorites, u, p.get("gameid")));
        for (JsonElement c : data.getAsJsonArray("cardlist")) {
            JsonObject card = c.getAsJsonObject();
            int got = cardCodes.getOrDefault(card.get("cardid").getAsInt(), new ArrayList<>()).size();
            card.addProperty("cardkucun", Math.max(0, card.get("cardkucun").getAsInt() - got));
        }
        return StoreServer.ok(data);
    }

    private Object gameAppointment(Map<String, String> p) {
        return withUser(p, u -> {
            JsonObject g = game(p.get("gameid"));
            if (g == null) return StoreServer.fail("游戏不存在或已下架");
            String key = u.get("uid") + ":" + p.get("gameid");
            Map<String, Object> data = new HashMap<>();
            if (bookings.remove(key)) {
                data.put("op", "cancel");
            } else {
                bookings.add(key);
                data.put("op", "reserve");
                if (!g.has("reserve_coupon")) return StoreServer.ok(data);
                Map<String, Object> coupon = new HashMap<>();
                coupon.put("coupon_name", g.get("reserve_coupon").getAsString());
                data.put("coupon_info", coupon);
            }
            return StoreServer.ok(data);
        });
    }

    private JsonObject card(Map<String, String> p) {
        JsonObject g = game(p.get("gameid"));
        if (g == null) return null;
        for (JsonElement c : g.getAsJsonArray("cardlist")) {
            if (c.getAsJsonObject().get("cardid").getAsString().equals(p.get("cardid"))) return c.getAsJsonObject();
        }
        return null;
    }

    private Object getCardInfo(Map<String, String> p) {
        return withUser(p, u -> {
            JsonObject card = card(p);
            if (card == null) return StoreServer.fail("礼包不存在");
            int cardid = card.get("cardid").getAsInt();
            String key = u.get("uid") + ":" + cardid;
            if (!cardsGot.containsKey(key)) {
                List<String> codes = cardCodes.computeIfAbsent(cardid, k -> new ArrayList<>());
                if (card.get("cardkucun").getAsInt() - codes.size() <= 0) return StoreServer.fail("礼包已领完，请淘号");
                String code = "GC" + cardid + String.format("%05d", codes.size() + 1);
                codes.add(code);
                cardsGot.put(key, code);
            }
            return StoreServer.ok(cardData(cardsGot.get(key)));
        });
    }

    private Object getTaoCardInfo(Map<String, String> p) {
        return withUser(p, u -> {
            JsonObject card = card(p);
            if (card == null) return StoreServer.fail("礼包不存在");
            List<String> codes = cardCodes.getOrDefault(card.get("cardid").getAsInt(), new ArrayList<>());
            if (codes.isEmpty()) return StoreServer.fail("暂无可淘的礼包码");
            return StoreServer.ok(cardData(codes.get(codes.size() - 1)));
        });
    }

    private static Map<String, Object> cardData(String code) {
        Map<String, Object> data = new HashMap<>();
        data.put("card", code);
        return data;
    }

    private Object getCommentListData(Map<String, String> p) {
        JsonObject g = game(p.get("gameid"));
        if (g == null) return StoreServer.fail("游戏不存在或已下架");
        Map<String, Object> u = accounts.session(p);
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int count = Integer.parseInt(p.getOrDefault("pagecount", "12"));
        JsonArray all = g.getAsJsonArray("comments");
        List<JsonObject> list = new ArrayList<>();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            JsonObject c = all.get(i).getAsJsonObject().deepCopy();
            int cid = c.get("cid").getAsInt();
            boolean liked = u != null && likes.contains(u.get("uid") + ":" + cid);
            int likeCount = c.get("like_count").getAsInt();
            for (String like : likes) if (like.endsWith(":" + cid)) likeCount++;
            c.addProperty("like_count", likeCount);
            c.addProperty("me_like", liked ? 1 : 0);
            JsonArray replyList = c.getAsJsonArray("reply_list");
            for (JsonObject r : replies.getOrDefault(cid, new ArrayList<>())) replyList.add(r);
            c.addProperty("reply_count", replyList.size());
            list.add(c);
        }
        return StoreServer.ok(list);
    }

    private boolean hasComment(int cid) {
        for (JsonElement g : games) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("comments")) {
                if (c.getAsJsonObject().get("cid").getAsInt() == cid) return true;
            }
        }
        return false;
    }

    private Object setCommentLike(Map<String, String> p) {
        return withUser(p, u -> {
            int cid = Integer.parseInt(p.getOrDefault("cid", "0"));
            if (!hasComment(cid)) return StoreServer.fail("评论不存在");
            if (!likes.add(u.get("uid") + ":" + cid)) return StoreServer.fail("您已经赞过了");
            return StoreServer.ok(null);
        });
    }

    private Object setCommentReply(Map<String, String> p) {
        return withUser(p, u -> {
            int cid = Integer.parseInt(p.getOrDefault("cid", "0"));
            if (!hasComment(cid)) return StoreServer.fail("评论不存在");
            String content = p.get("content");
            if (content == null || content.trim().isEmpty()) return StoreServer.fail("回复内容不能为空");
            JsonObject reply = new JsonObject();
            reply.addProperty("cid", cid);
            reply.addProperty("uid", ((Number) u.get("uid")).intValue());
            reply.addProperty("content", content);
            JsonObject info = new JsonObject();
            info.addProperty("user_id", ((Number) u.get("uid")).intValue());
            info.addProperty("user_nickname", String.valueOf(u.get("user_nickname")));
            reply.add("community_info", info);
            replies.computeIfAbsent(cid, k -> new ArrayList<>()).add(0, reply);
            return StoreServer.ok(null);
        });
    }

    private Object getLimitCouponGameList(Map<String, String> p) {
        String kw = p.get("kw");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement g : games) {
            JsonObject game = g.getAsJsonObject();
            if (!game.get("hasCoupon").getAsBoolean()) continue;
            if (kw != null && !game.get("gamename").getAsString().contains(kw)) continue;
            JsonObject item = game.deepCopy();
            item.remove("comments");
            list.add(item);
        }
        return StoreServer.ok(list);
    }

    /**
     * The new games of the type (store.json "new_games": 1 just out, 0 to book), each with the
     * user's booking (book_status 1).
     */
    private Object getNewGameList(Map<String, String> p) {
        Map<String, Object> u = accounts.session(p);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : newGames.getAsJsonArray(p.getOrDefault("type", "0"))) {
            JsonObject game = game(id.getAsString()).deepCopy();
            game.remove("comments");
            game.addProperty("book_status", mark(bookings, u, id.getAsString()));
            list.add(game);
        }
        return StoreServer.ok(list);
    }

    /**
     * The games' videos, each with the game's favourites (the user's and their count) and coupons.
     */
    private List<JsonObject> videos(Map<String, Object> u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement g : games) {
            JsonObject game = g.getAsJsonObject();
            if (game.get("video_url").getAsString().isEmpty()) continue;
            JsonObject v = new JsonObject();
            for (String k : new String[]{"gameid", "gamename", "gameicon", "game_type", "video_url", "genre_str", "client_size", "game_labels",
                    "game_summary", "game_download_url", "client_package_name", "comment_count", "gameinfo_page"}) v.add(k, game.get(k));
            String id = game.get("gameid").getAsString();
            v.addProperty("is_favorite", mark(favorites, u, id));
            v.addProperty("favorite_count", favorites.stream().filter(f -> f.endsWith(":" + id)).count());
            v.add("coupon_list", discover.withCoupons(game.get("gameid"), u).get("coupon_list"));
            list.add(v);
        }
        return list;
    }
}
