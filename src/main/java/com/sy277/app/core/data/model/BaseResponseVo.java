/*
 * Adds a typed data payload to BaseVo's state and message.
 */
package com.sy277.app.core.data.model;

public class BaseResponseVo<T> extends BaseVo {
    private T data;

    public T getData() {
        return data;
    }
}
