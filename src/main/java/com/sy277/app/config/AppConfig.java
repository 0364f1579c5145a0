package com.sy277.app.config;

public class AppConfig {
    /**
     * When the app's start-up thread ran.
     */
    public static long TIME_STAMP;
}
