/*
 * Gives the screen width in pixels by asking ScreenUtil, under this package's name.
 */
package com.sy277.app.core.tool.utilcode;

import android.content.Context;

import com.sy277.app.core.tool.ScreenUtil;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }
}
