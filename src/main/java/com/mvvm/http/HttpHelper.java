package com.mvvm.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.model.UserInfoModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client. Each API call is a form POST to <domain>/api/<name> whose JSON reply
 * is read into the type the caller expects; the listener hears of it on the main thread. Where the setting sy277.api.url is given, every request goes to its
 * host and port, the request's own path and query kept.
 */
public class HttpHelper {
    public static final String DEFAULT_DOMAIN = "https://api.sample.example";
    private static final HttpHelper instance = new HttpHelper();
    private String domain = DEFAULT_DOMAIN;
    private OkHttpClient client;
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    public static HttpHelper getInstance() {
        return instance;
    }

    /**
     * Only the application context is kept. OkGo gets the same client, so its requests pass the
     * host rewrite too.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        OkGo.getInstance().setOkHttpClient(getClient());
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Built once, on first use; the interceptor rewrites every outgoing request before it is sent.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                    .build();
        }
        return client;
    }

    /**
     * Posts the form to the API; the logged-in user's uid and token go with it. The reply, whatever
     * its state, goes to onSuccess; a failed request or an unreadable reply to onFailure.
     */
    public <T> void post(String api, Map<String, String> params, Type type, OnNetWorkListener<T> listener) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with a null value are left out of the form.
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
        }
        UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
        // A caller that sets uid itself gets no token added either. Otherwise the user's uid goes
        // in, and the token when the user has one.
        if (user != null && (params == null || !params.containsKey("uid"))) {
            form.add("uid", String.valueOf(user.getUid()));
            if (user.getToken() != null) form.add("token", user.getToken());
        }
        // domain is read per call, so setDomain changes later requests only. For example, api
        // "game/list" is posted to domain + "/api/game/list".
        enqueue(new Request.Builder().url(domain + "/api/" + api).post(form.build()).build(), type, listener);
    }

    /**
     * Gets the address (one the code names) as post does an API.
     */
    public <T> void get(String url, Type type, OnNetWorkListener<T> listener) {
        enqueue(new Request.Builder().url(url).build(), type, listener);
    }

    private <T> void enqueue(Request request, Type type, OnNetWorkListener<T> listener) {
        // onBefore runs on the calling thread before the request is queued; every later callback
        // reaches the listener on the main thread.
        if (listener != null) listener.onBefore();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Some IOExceptions carry no message; toString then gives at least the exception's
                // class.
                deliver(listener, null, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the response, releasing its body on every path,
                // including the early return.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status counts as a failure and the body is not read; a 404 is
                        // reported as "HTTP 404".
                        deliver(listener, null, "HTTP " + r.code());
                        return;
                    }
                    // A JSON parse error or a body-read error falls through to the catch below and
                    // is reported as a failure.
                    T data = gson.fromJson(r.body().string(), type);
                    // Gson gives null for an empty body; that is reported as a failure, not as a
                    // success with null.
                    deliver(listener, data, data == null ? "empty reply" : null);
                } catch (Exception e) {
                    deliver(listener, null, e.toString());
                }
            }
        });
    }

    private <T> void deliver(OnNetWorkListener<T> listener, T data, String error) {
        if (listener == null) return;
        // Exactly one of onSuccess or onFailure runs, then onAfter, all on the main thread.
        main.post(() -> {
            if (error == null) listener.onSuccess(data);
            else listener.onFailure(error);
            listener.onAfter();
        });
    }

    private static Request redirect(Request request) {
        HttpUrl url = redirect(request.url());
        // The same request object comes back when the URL is untouched, which only happens when no
        // setting applies.
        return url == request.url() ? request : request.newBuilder().url(url).build();
    }

    private static HttpUrl redirect(HttpUrl url) {
        // The property is read on every request, so setting or clearing it takes effect at once.
        // An unparsable value leaves the URL as it is.
        String setting = System.getProperty("sy277.api.url");
        HttpUrl to = setting == null ? null : HttpUrl.parse(setting);
        if (to == null) return url;
        // Only the scheme, host and port come from the setting; the path and query stay. Without a
        // port in the setting, the scheme's default port is used.
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    /**
     * The address a URL is reached at: on the setting's host and port when sy277.api.url is given.
     */
    public static String redirect(String url) {
        // Null or unparsable input comes back exactly as given.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : redirect(parsed).toString();
    }
}
