package com.sy277.app.push;

/**
 * EventBus event: new messages have come.
 */
public class MessageEvent {
}
