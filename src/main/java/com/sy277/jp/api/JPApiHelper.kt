package com.sy277.jp.api

import com.mvvm.http.HttpHelper

/**
 * The API of the Compose pages, over the app's HttpHelper.
 */
object JPApiHelper {
    lateinit var http: HttpHelper
        private set

    fun initApi() {
        http = HttpHelper.getInstance()
    }
}
