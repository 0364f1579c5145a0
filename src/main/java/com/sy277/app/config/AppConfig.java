package com.sy277.app.config;

import com.mvvm.http.HttpHelper;

public class AppConfig {
    /**
     * When the app's start-up thread ran.
     */
    public static long TIME_STAMP;

    /**
     * The agreements shown from the login and register pages.
     */
    public static String APP_REGISTRATION_PROTOCOL = HttpHelper.redirect(HttpHelper.DEFAULT_DOMAIN + "/protocol/registration.html");
    /**
     * These three are built once, when the class loads, from DEFAULT_DOMAIN. A later domain change
     * does not reach them.
     */
    public static String APP_PRIVACY_PROTOCOL = HttpHelper.redirect(HttpHelper.DEFAULT_DOMAIN + "/protocol/privacy.html");
    public static String APP_SERVER_PROTOCOL = HttpHelper.redirect(HttpHelper.DEFAULT_DOMAIN + "/protocol/server.html");
}
