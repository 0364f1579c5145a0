/*
 * Base for repositories: subclasses send requests through the shared HttpHelper and can hand
 * results to LiveBus observers by event key.
 */
package com.mvvm.base;

import com.mvvm.event.LiveBus;
import com.mvvm.http.HttpHelper;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * A repository: each call is a request to the server's API.
 */
public abstract class AbsRepository {

    protected <T> void post(String api, Map<String, String> params, Type type, OnNetWorkListener<T> listener) {
        HttpHelper.getInstance().post(api, params, type, listener);
    }

    protected <T> void get(String url, Type type, OnNetWorkListener<T> listener) {
        HttpHelper.getInstance().get(url, type, listener);
    }

    /**
     * Uses LiveData's postValue, so it may be called from a network callback thread.
     */
    protected void postData(Object eventKey, Object value) {
        LiveBus.getDefault().postEvent(eventKey, value);
    }
}
