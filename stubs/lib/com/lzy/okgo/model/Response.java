// Stand-in for OkGo (com.lzy.okgo): a request's outcome, its body (null when it failed).
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
