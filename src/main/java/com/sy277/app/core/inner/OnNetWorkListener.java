package com.sy277.app.core.inner;

/**
 * Hears of one request: before it is sent, its reply or failure, and after either.
 */
public abstract class OnNetWorkListener<T> {

    public abstract void onBefore();

    public abstract void onFailure(String message);

    public abstract void onSuccess(T data);

    public abstract void onAfter();
}
