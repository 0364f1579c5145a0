package com.sy277.app.download

import android.content.Context

/**
 * The app's downloads, kept with the application's context.
 */
object MyDownloadManager {
    var context: Context? = null

    fun init(context: Context) {
        // Only the application's context is kept, so an activity passed in is not held past its
        // life.
        this.context = context.applicationContext
    }
}
