package com.sy277.app.db

import android.content.Context
import java.io.File

/**
 * The app's local database (ObjectBox), opened once at start.
 */
object DBUtils {
    lateinit var dir: File
        private set

    fun init(context: Context) {
        dir = File(context.filesDir, "objectbox").apply { mkdirs() }
    }
}
