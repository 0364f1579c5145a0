// Plain stand-in for the Umeng analytics SDK: nothing is sent; events are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public enum EScenarioType { E_UM_NORMAL, E_UM_GAME }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onProfileSignIn(String id) {
        Log.d("MobclickAgent", "signIn " + id);
    }

    public static void onEvent(Context context, String id) {
        Log.d("MobclickAgent", id);
    }

    public static void onEvent(Context context, String id, Map<String, String> map) {
        Log.d("MobclickAgent", id + " " + map);
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onKillProcess(Context context) {
    }
}
