// Stand-in for the store's backend server: accounts, SMS codes and login sessions, in memory.
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class Accounts {
    private final SecureRandom random = new SecureRandom();
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private int nextUid = 10001;

    void register(Map<String, Function<Map<String, String>, Object>> apis) {
        apis.put("userNameRegister", this::userNameRegister);
        apis.put("login", this::login);
        apis.put("getCode", this::getCode);
        apis.put("mobileLogin", this::mobileLogin);
        apis.put("mobileRegister", this::mobileRegister);
        apis.put("resetLoginPassword", this::resetLoginPassword);
        apis.put("getUserInfo", this::getUserInfo);
    }

    /**
     * An existing account, as if it had registered before (a test's set-up).
     */
    public synchronized Map<String, Object> add(String username, String password, String mobile) {
        return view(create(username, password, mobile));
    }

    public synchronized boolean passwordIs(String name, String password) {
        Map<String, Object> u = byName(name);
        return u != null && password.equals(u.get("password"));
    }

    /**
     * The last SMS code sent to the mobile, as a phone would show it.
     */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /**
     * The account of the uid (its fields as the app reads them), or null.
     */
    public Map<String, Object> user(int uid) {
        for (Map<String, Object> u : users) {
            if (((Number) u.get("uid")).intValue() == uid) return u;
        }
        return null;
    }

    /**
     * Days of PLUS for the user: level 1 at least, and the end date of the level (et_vip at level 2,
     * else et) that many days after its end not yet reached, or after now.
     */
    public void addPlus(Map<String, Object> u, int days) {
        int level = Math.max(1, ((Number) u.get("vip_level")).intValue());
        String end = level == 2 ? "et_vip" : "et";
        long from = Math.max(System.currentTimeMillis() / 1000, ((Number) u.getOrDefault(end, 0)).longValue());
        u.put("vip_level", level);
        u.put(end, from + days * 86400L);
    }

    /**
     * The account a request's uid and token belong to, or null.
     */
    public Map<String, Object> session(Map<String, String> p) {
        try {
            Map<String, Object> u = user(Integer.parseInt(p.getOrDefault("uid", "0")));
            return u != null && u.get("token").equals(p.get("token")) ? u : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Map<String, Object> byName(String name) {
        if (name == null || name.isEmpty()) return null;
        for (Map<String, Object> u : users) {
            if (name.equals(u.get("username")) || name.equals(u.get("mobile"))) return u;
        }
        return null;
    }

    private Map<String, Object> create(String username, String password, String mobile) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", nextUid++);
        u.put("username", username);
        u.put("password", password);
        u.put("mobile", mobile);
        u.put("user_nickname", username);
        u.put("pingtaibi", "0.00");
        u.put("integral", 0);
        u.put("vip_level", 0);
        users.add(u);
        return u;
    }

    /**
     * A login: a new token, and the user as the reply's data.
     */
    private Object loggedIn(Map<String, Object> u, String actionType) {
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        u.put("auth", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> data = view(u);
        data.put("action_type", actionType);
        return StoreServer.ok(data);
    }

    private boolean codeMatches(Map<String, String> p) {
        String code = codes.get(p.get("mobile"));
        return code != null && code.equals(p.get("code"));
    }

    private Object userNameRegister(Map<String, String> p) {
        String username = p.get("username");
        String password = p.get("password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return StoreServer.fail("用户名和密码不能为空");
        }
        if (byName(username) != null) return StoreServer.fail("用户名已存在");
        return loggedIn(create(username, password, null), "register");
    }

    private Object login(Map<String, String> p) {
        Map<String, Object> u = byName(p.get("username"));
        if (u == null || !String.valueOf(u.get("password")).equals(p.get("password"))) {
            return StoreServer.fail("用户名或密码错误");
        }
        return loggedIn(u, "login");
    }

    private Object getCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return StoreServer.fail("手机号码格式错误");
        if ("2".equals(p.get("type")) && byName(mobile) == null) return StoreServer.fail("该手机号未注册");
        codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return StoreServer.reply("ok", "验证码已发送", null);
    }

    private Object mobileLogin(Map<String, String> p) {
        if (!codeMatches(p)) return StoreServer.fail("验证码错误");
        codes.remove(p.get("mobile"));
        Map<String, Object> u = byName(p.get("mobile"));
        if (u == null) return loggedIn(create(p.get("mobile"), null, p.get("mobile")), "register");
        return loggedIn(u, "login");
    }

    private Object mobileRegister(Map<String, String> p) {
        if (!codeMatches(p)) return StoreServer.fail("验证码错误");
        if (byName(p.get("mobile")) != null) return StoreServer.fail("该手机号已注册");
        codes.remove(p.get("mobile"));
        return loggedIn(create(p.get("mobile"), p.get("password"), p.get("mobile")), "register");
    }

    private Object resetLoginPassword(Map<String, String> p) {
        if (!codeMatches(p)) return StoreServer.fail("验证码错误");
        Map<String, Object> u = byName(p.get("mobile"));
        if (u == null) return StoreServer.fail("该手机号未注册");
        codes.remove(p.get("mobile"));
        u.put("password", p.get("password"));
        return StoreServer.reply("ok", "密码已重置", null);
    }

    private Object getUserInfo(Map<String, String> p) {
        Map<String, Object> u = session(p);
        if (u == null) return StoreServer.fail("登录已失效，请重新登录");
        return StoreServer.ok(view(u));
    }

    /**
     * The user as the app sees it: all but the password.
     */
    private static Map<String, Object> view(Map<String, Object> u) {
        Map<String, Object> data = new LinkedHashMap<>(u);
        data.remove("password");
        return data;
    }
}
