// Stand-in for the store's backend server, which can't be had here: an okhttp MockWebServer on
// 127.0.0.1 with one Dispatcher. Each API call is POST /api/<name> with a form; the reply is
// {"state","msg","data"} JSON. The store's content comes from store.json; accounts, SMS codes and
// what the app changes live in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StoreServer extends Dispatcher {
    private static StoreServer instance;

    final Gson gson = new Gson();
    final JsonObject store;
    final Accounts accounts = new Accounts();
    final Discover discover;
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Function<Map<String, String>, Object>> apis = new HashMap<>();
    final Map<String, Function<RecordedRequest, MockResponse>> pages = new HashMap<>();
    private final Pay pay = new Pay(this);
    private final Main main = new Main(this);

    private StoreServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(StoreServer.class.getResourceAsStream("/store.json"), StandardCharsets.UTF_8)) {
            store = gson.fromJson(in, JsonObject.class);
        }
        accounts.register(apis);
        pay.register(apis);
        discover = new Discover(store, accounts);
        discover.register(apis);
        Games games = new Games(store, accounts, discover);
        games.register(apis);
        pages.put("/play/", games::play);
        new Plus(this).register(apis);
        new Home(store, accounts, discover).register(apis);
        new Me(this).register(apis);
        main.register(apis);
        new Splash(store).register(apis);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /**
     * Starts the stand-in once and points the app at it (the setting sy277.api.url).
     */
    public static synchronized StoreServer start() {
        if (instance == null) {
            try {
                instance = new StoreServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("sy277.api.url", instance.url());
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public Accounts accounts() {
        return accounts;
    }

    public Pay pay() {
        return pay;
    }

    public Main main() {
        return main;
    }

    /**
     * How many requests the stand-in has had.
     */
    public int requestCount() {
        return server.getRequestCount();
    }

    /**
     * A reply of the given state, message and data.
     */
    static Map<String, Object> reply(String state, String msg, Object data) {
        Map<String, Object> r = new HashMap<>();
        r.put("state", state);
        r.put("msg", msg);
        if (data != null) r.put("data", data);
        return r;
    }

    static Map<String, Object> ok(Object data) {
        return reply("ok", "成功", data);
    }

    static Map<String, Object> fail(String msg) {
        return reply("no", msg, null);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.startsWith("/api/")) {
            Function<Map<String, String>, Object> api = apis.get(path.substring("/api/".length()));
            if (api == null) return new MockResponse().setResponseCode(404);
            Object body;
            synchronized (this) {
                body = api.apply(form(request));
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
        }
        if (path.startsWith("/download/")) return Games.apk(store, path.substring("/download/".length()), request.getHeader("Range"));
        if (path.matches(".+\\.(png|jpe?g|gif)")) return picture(path);
        if (path.startsWith("/protocol/") && path.endsWith(".html")) {
            String name = path.substring("/protocol/".length(), path.length() - ".html".length());
            if (!store.getAsJsonObject("protocol").has(name)) return new MockResponse().setResponseCode(404);
            String text = store.getAsJsonObject("protocol").get(name).getAsString();
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><p>" + text + "</p></body></html>");
        }
        for (Map.Entry<String, Function<RecordedRequest, MockResponse>> page : pages.entrySet()) {
            if (path.startsWith(page.getKey())) return page.getValue().apply(request);
        }
        return new MockResponse().setResponseCode(404);
    }

    /**
     * The one placeholder picture (picture.png) for each picture address store.json names, and for
     * the frame (/frame/<gameid>.jpeg) of each game with a video.
     */
    private synchronized MockResponse picture(String path) {
        if (!store.toString().contains(path + "\"") && !videoFrame(path)) return new MockResponse().setResponseCode(404);
        try (InputStream in = StoreServer.class.getResourceAsStream("/picture.png")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(in.readAllBytes()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean videoFrame(String path) {
        if (!path.startsWith("/frame/") || !path.endsWith(".jpeg")) return false;
        JsonObject game = Discover.find(store.getAsJsonArray("games"), "gameid", path.substring("/frame/".length(), path.length() - ".jpeg".length()));
        return game != null && !game.get("video_url").getAsString().isEmpty();
    }

    /**
     * The request's form fields (and query parameters).
     */
    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> params = new HashMap<>();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
        String body = request.getBody().readUtf8();
        if (!body.isEmpty()) {
            HttpUrl parsed = HttpUrl.parse("http://x/?" + body);
            if (parsed != null) {
                for (String name : parsed.queryParameterNames()) params.put(name, parsed.queryParameter(name));
            }
        }
        return params;
    }
}
