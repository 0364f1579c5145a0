package com.sy277.app

/**
 * The build's flags, written by the application class of each package before BaseApp starts.
 */
object AppBuildConfig {
    /**
     * These defaults hold until the application class writes them; anything read earlier sees
     * empty strings, false and zero.
     */
    var WX_APP_ID = ""
    var QQ_APP_ID = ""
    var APP_UPDATE_ID = ""
    var IS_PACKAGE_STORE = false
    var DEBUG = false
    var IS_REMOVE_P99 = false
    var IS_PACKAGE_VIVO = false
    var IS_GLOBAL_EDITION = false
    var APPLICATION_ID = ""
    var CHANNEL_ID = ""
    var byteDanceAppName = ""
    var adPurchaseControl = 0
    var ucState = 0
}
