/*
 * String keys for LiveBus events; each value equals its constant's name, which keeps the keys
 * distinct from one another.
 */
package com.sy277.app.config;

/**
 * Event keys of the app's LiveBus.
 */
public class Constants {
    public static final String EVENT_KEY_LOGIN_STATE = "EVENT_KEY_LOGIN_STATE";
    public static final String EVENT_KEY_REGISTER_STATE = "EVENT_KEY_REGISTER_STATE";
    /**
     * BaseRepository posts the refreshed user data under this key.
     */
    public static final String EVENT_KEY_REFRESH_USERINFO_DATA = "EVENT_KEY_REFRESH_USERINFO_DATA";
    public static final String EVENT_KEY_GAME_DETAIL_STATE = "EVENT_KEY_GAME_DETAIL_STATE";
    public static final String EVENT_KEY_MAIN_PAGE_STATE = "EVENT_KEY_MAIN_PAGE_STATE";
    public static final String EVENT_KEY_MAIN_ACTIVITY_PAGE_STATE = "EVENT_KEY_MAIN_ACTIVITY_PAGE_STATE";
    public static final String EVENT_KEY_SPLASH = "EVENT_KEY_SPLASH";
    public static final String EVENT_KEY_SPLASH_DATA = "EVENT_KEY_SPLASH_DATA";
}
