package com.sy277.app.config;

/**
 * Static and mutable: it holds whatever was last written, and 0 before anything is written.
 */
public class WxControlConfig {
    /**
     * The server's switch for the WeChat entries, from the app's init data.
     */
    public static int wx_control;
}
