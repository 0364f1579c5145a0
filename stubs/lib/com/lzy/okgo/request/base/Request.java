// Stand-in for OkGo's request base (com.lzy.okgo): the url, and the call on OkGo's OkHttp client.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    private final String url;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    protected abstract okhttp3.Request.Builder builder();

    /**
     * The request on OkGo's client; a range header asks for the rest from the given byte on.
     */
    public Call getCall(long from) {
        okhttp3.Request.Builder b = builder();
        if (from > 0) b.header("Range", "bytes=" + from + "-");
        return OkGo.getInstance().getOkHttpClient().newCall(b.build());
    }
}
