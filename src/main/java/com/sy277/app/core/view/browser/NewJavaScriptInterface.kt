package com.sy277.app.core.view.browser

import android.app.Activity
import android.webkit.WebView
import me.yokeyword.fragmentation.SupportFragment

/**
 * The page's JavaScript object (named by getInterface) for the H5 game of setGameid.
 */
class NewJavaScriptInterface(fragment: SupportFragment, activity: Activity, webView: WebView) {
    /**
     * gameid stays empty until setGameid is called.
     */
    private var gameid = ""

    fun setGameid(gameid: String) {
        this.gameid = gameid
    }

    /**
     * This is the name the page's script uses for this object.
     */
    fun getInterface(): String = "android"
}
