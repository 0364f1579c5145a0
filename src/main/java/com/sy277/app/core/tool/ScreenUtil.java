/*
 * Reads the display's density and its width in pixels from the context's resources.
 */
package com.sy277.app.core.tool;

import android.content.Context;

public class ScreenUtil {

    /**
     * Pixels per dp.
     */
    public static float getScreenDensity(Context context) {
        // For example, 3.0 where one dp takes three pixels.
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
