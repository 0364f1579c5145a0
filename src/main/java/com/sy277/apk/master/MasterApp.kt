/*
 * Application entry point that registers analytics, fills the static AppBuildConfig fields with
 * this build's ids and flags, and initialises the channel id before calling super.onCreate. Order
 * matters here: BaseApp.onCreate runs only after all of these values are set, so moving it up
 * would let it see whatever the fields held before.
 */
package com.sy277.apk.master

import android.app.Application
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.network.utils.ChannelUtils
import com.sy277.thirdsdk.AnalyticsHelper

class MasterApp : BaseApp() {
    override fun onCreate() {
        AnalyticsHelper.defaultRegisterAnalytics(this)
        AppBuildConfig.WX_APP_ID = "YOUR_WX_APP_ID"
        AppBuildConfig.QQ_APP_ID = "YOUR_QQ_APP_ID"
        AppBuildConfig.APP_UPDATE_ID = "7"
        AppBuildConfig.IS_PACKAGE_STORE = true
        AppBuildConfig.DEBUG = false
        AppBuildConfig.IS_REMOVE_P99 = false
        AppBuildConfig.IS_PACKAGE_VIVO = false
        AppBuildConfig.IS_GLOBAL_EDITION = false
        AppBuildConfig.APPLICATION_ID = "com.game277.store"
        AppBuildConfig.CHANNEL_ID = "ab2260111"

        ChannelUtils.initTgid()

        super.onCreate()
    }
}
