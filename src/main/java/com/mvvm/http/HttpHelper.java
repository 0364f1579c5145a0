package com.mvvm.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's HTTP client. Where the setting sy277.api.url is given, every request goes to its
 * host and port, the request's own path and query kept.
 */
public class HttpHelper {
    public static final String DEFAULT_DOMAIN = "https://api.sample.example";
    private static final HttpHelper instance = new HttpHelper();
    private String domain = DEFAULT_DOMAIN;
    private OkHttpClient client;
    private Context context;

    public static HttpHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        getClient();
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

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

    private static Request redirect(Request request) {
        String setting = System.getProperty("sy277.api.url");
        HttpUrl to = setting == null ? null : HttpUrl.parse(setting);
        if (to == null) return request;
        HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return request.newBuilder().url(url).build();
    }
}
