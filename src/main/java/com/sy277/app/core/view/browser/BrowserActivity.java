package com.sy277.app.core.view.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mvvm.http.HttpHelper;
import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;
import com.sy277.app.config.AppConfig;

/**
 * A web page in the app (an H5 game too), under the title bar.
 */
public class BrowserActivity extends BaseActivity {

    public static void newInstance(Activity activity, String url) {
        newInstance(activity, url, false, null, null);
    }

    public static void newInstance(Activity activity, String url, boolean isH5Game, String title, String gameid) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, BrowserActivity.class)
                .putExtra("url", url)
                .putExtra("title", title));
    }

    public static void toPrivacyPolicy(Activity activity) {
        newInstance(activity, AppConfig.APP_PRIVACY_PROTOCOL, false, activity.getString(R.string.yinsizhengce), null);
    }

    public static void toUserAgreement(Activity activity) {
        newInstance(activity, AppConfig.APP_REGISTRATION_PROTOCOL, false, activity.getString(R.string.yonghuxieyi), null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "" : title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(HttpHelper.redirect(url));
    }
}
