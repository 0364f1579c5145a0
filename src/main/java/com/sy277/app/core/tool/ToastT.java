/*
 * Shows the app's Toasty toasts in five kinds: normal, success, error, warning and info. Some
 * kinds also have a form without a Context, which falls back to the application context from
 * BaseApp. Every text goes through text, so a null message shows an empty toast instead of
 * failing. The pay variants only forward to info and error.
 */
package com.sy277.app.core.tool;

import android.content.Context;

import com.sy277.app.BaseApp;

import es.dmoral.toasty.Toasty;

/**
 * The app's toasts, coloured by kind.
 */
public class ToastT {

    private static Context app() {
        return BaseApp.instance();
    }

    /**
     * Taking a CharSequence lets warning's CharSequence and the String overloads share this one
     * helper.
     */
    private static String text(CharSequence msg) {
        return msg == null ? "" : msg.toString();
    }

    public static void normal(Context context, String msg) {
        Toasty.normal(context, text(msg)).show();
    }

    public static void success(Context context, String msg) {
        Toasty.success(context, text(msg)).show();
    }

    public static void success(Context context, int stringRes) {
        success(context, context.getString(stringRes));
    }

    public static void success(String msg) {
        success(app(), msg);
    }

    public static void error(Context context, String msg) {
        Toasty.error(context, text(msg)).show();
    }

    public static void error(String msg) {
        error(app(), msg);
    }

    public static void warning(Context context, CharSequence msg) {
        Toasty.warning(context, text(msg)).show();
    }

    public static void warning(String msg) {
        warning(app(), msg);
    }

    public static void info(String msg) {
        Toasty.info(app(), text(msg)).show();
    }

    /**
     * Resolves the string resource against the application context, so it uses the app's locale
     * resources, not an activity's.
     */
    public static void payInfo(int stringRes) {
        info(app().getString(stringRes));
    }

    public static void payInfo(String msg) {
        info(msg);
    }

    public static void payError(String msg) {
        error(msg);
    }
}
