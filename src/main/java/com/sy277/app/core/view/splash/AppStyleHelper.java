package com.sy277.app.core.view.splash;

import android.content.Context;

import com.sy277.app.core.data.model.splash.SplashVo;
import com.sy277.app.utils.cache.ACache;
import com.sy277.app.utils.sdcard.SdCardManager;

import java.io.File;

/**
 * The app's style from the server, cached as JSON under APP_STYLE_CONFIGS_JSON_KEY in the menu
 * folder, where MainActivity and the home page read it.
 */
public class AppStyleHelper {
    private static final String KEY = "APP_STYLE_CONFIGS_JSON_KEY";
    private static final AppStyleHelper instance = new AppStyleHelper();

    public static AppStyleHelper getInstance() {
        return instance;
    }

    /**
     * Only json is cached; dataBean is not read. Without a menu folder nothing is written.
     */
    public void handlerAppStyle(Context context, String json, SplashVo.AppStyleVo.DataBean dataBean) {
        File dir = SdCardManager.getFileMenuDir(context);
        if (dir != null) ACache.get(dir).put(KEY, json);
    }

    public void removeAppStyleData(Context context) {
        File dir = SdCardManager.getFileMenuDir(context);
        // With no menu folder there is nothing to remove, and this does nothing.
        if (dir != null) ACache.get(dir).remove(KEY);
    }
}
