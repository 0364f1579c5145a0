package com.mvvm.event;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * An event bus on LiveData: one stream per event key.
 */
public class LiveBus {
    private static final LiveBus instance = new LiveBus();
    private final Map<Object, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveBus getDefault() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> subscribe(Object eventKey) {
        MutableLiveData<Object> data = bus.get(eventKey);
        if (data == null) {
            data = new MutableLiveData<>();
            bus.put(eventKey, data);
        }
        return (MutableLiveData<T>) data;
    }

    /**
     * Sends the value to the key's observers, on the main thread.
     */
    public void postEvent(Object eventKey, Object value) {
        // postValue works from any thread; several posts before the main thread runs leave
        // observers only the last value.
        subscribe(eventKey).postValue(value);
    }
}
