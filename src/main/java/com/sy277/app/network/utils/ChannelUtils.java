package com.sy277.app.network.utils;

import android.text.TextUtils;

import com.sy277.app.AppBuildConfig;
import com.tencent.mmkv.MMKV;

/**
 * The promotion channel (tgid): the build's channel until a logged-in user brings another one.
 */
public class ChannelUtils {
    private static final String KEY_TGID = "SP_TGID";
    private static String tgid;

    public static void initTgid() {
        // A stored tgid wins; the build's channel is used only when nothing is stored.
        tgid = MMKV.defaultMMKV().decodeString(KEY_TGID, AppBuildConfig.INSTANCE.getCHANNEL_ID());
    }

    public static String getTgid() {
        // A null or empty value in memory is read again from MMKV.
        if (TextUtils.isEmpty(tgid)) initTgid();
        return tgid;
    }

    public static void setTgid(String tgid) {
        ChannelUtils.tgid = tgid;
        // Kept in MMKV, so the tgid outlives a restart.
        MMKV.defaultMMKV().encode(KEY_TGID, tgid);
    }
}
