/*
 * Carries an event code, and data when there is any, for EventBus subscribers. Both are fixed at
 * construction.
 */
package com.sy277.app.core.ui.eventbus;

/**
 * An app event on EventBus: its code and data.
 */
public class EventCenter<T> {
    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode) {
        // The code-only form leaves data null, so subscribers must not assume getData returns a
        // value.
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
