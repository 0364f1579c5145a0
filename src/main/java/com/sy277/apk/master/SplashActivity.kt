/*
 * Configures BaseSplashActivity for this app. It supplies the layout, the splash container and
 * image views, the splash drawable and the count-down text id, names DealActivity as both the
 * audit and custom-audit target, and switches audit on.
 */
package com.sy277.apk.master

import android.view.View
import android.widget.ImageView
import com.sy277.app.appstore.deal.DealActivity
import com.sy277.app.base.BaseSplashActivity

class SplashActivity:BaseSplashActivity() {
    override val flSplash:View by lazy {
        findViewById<View>(R.id.fl_splash)!!
    }
    override val splashImage by lazy {
        findViewById<ImageView>(R.id.iv_splash)
    }
    override val imageResId: Int = R.mipmap.img_splash

    override val auditClass: Class<*>? = DealActivity::class.java

    override val customAuditClass: Class<*>? = DealActivity::class.java
    override val layoutId: Int = R.layout.activity_splash
    override val countDownTextId: Int = R.id.tv_count_down
    override var audit: Boolean = true
}
