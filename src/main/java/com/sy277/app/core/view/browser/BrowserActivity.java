/*
 * Passes the page to BrowserFragment through MMKV rather than the Intent. newInstance writes the
 * URL, the H5-game flag, the game name and the id under the BROWSER_* keys, then starts this
 * activity. initViews then puts a fresh BrowserFragment into fl_container. The keys are shared, so
 * each newInstance call overwrites the values the previous call left.
 */
package com.sy277.app.core.view.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mvvm.http.HttpHelper;
import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;
import com.sy277.app.config.AppConfig;
import com.tencent.mmkv.MMKV;

/**
 * A web page in the app: BrowserFragment shows the page the starter leaves in MMKV.
 */
public class BrowserActivity extends BaseActivity {

    public static void newInstance(Activity activity, String url) {
        newInstance(activity, url, false, null, "");
    }

    /**
     * Opens the page; an H5 game (isH5Game) is shown full screen with its name and id.
     */
    public static void newInstance(Activity activity, String url, boolean isH5Game, String gameName, String gameId) {
        // A null activity returns at once and writes nothing to MMKV.
        if (activity == null) return;
        MMKV mmkv = MMKV.defaultMMKV();
        // A null URL is stored as an empty string; any other URL is passed through
        // HttpHelper.redirect first.
        mmkv.encode("BROWSER_URL", url == null ? "" : HttpHelper.redirect(url));
        mmkv.encode("BROWSER_IS_H5_GAME", isH5Game);
        mmkv.encode("BROWSER_GAME_NAME", gameName == null ? "" : gameName);
        mmkv.encode("BROWSER_GAME_ID", gameId);
        activity.startActivity(new Intent(activity, BrowserActivity.class));
    }

    public static void toPrivacyPolicy(Activity activity) {
        newInstance(activity, AppConfig.APP_PRIVACY_PROTOCOL);
    }

    public static void toUserAgreement(Activity activity) {
        newInstance(activity, AppConfig.APP_REGISTRATION_PROTOCOL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_holder;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        loadRootFragment(R.id.fl_container, new BrowserFragment());
    }
}
