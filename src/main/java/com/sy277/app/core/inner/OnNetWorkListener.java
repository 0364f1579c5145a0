package com.sy277.app.core.inner;

/**
 * Hears of one request: before it is sent, its reply or failure, and after either.
 */
public interface OnNetWorkListener<T> {

    void onBefore();

    void onFailure(String message);

    /**
     * The callers here check data for null before use.
     */
    void onSuccess(T data);

    void onAfter();
}
