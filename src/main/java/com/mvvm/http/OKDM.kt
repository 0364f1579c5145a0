package com.mvvm.http

import android.content.Context
import java.io.File

/**
 * The download manager: downloads land in the app's own storage.
 */
object OKDM {
    lateinit var folder: File
        private set

    fun init(app: Context) {
        folder = File(app.getExternalFilesDir(null) ?: app.filesDir, "download").apply { mkdirs() }
    }
}
