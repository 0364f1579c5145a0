package com.mvvm.http

import android.content.Context
import com.lzy.okgo.OkGo
import com.lzy.okserver.OkDownload
import java.io.File

/**
 * The download manager: downloads land in the app's own storage, fetched on the app's HTTP client.
 */
object OKDM {
    lateinit var folder: File
        private set

    fun init(app: Context) {
        // Uses external app storage when it is available, else internal files. mkdirs runs so that
        // the folder exists before OkDownload writes to it.
        folder = File(app.getExternalFilesDir(null) ?: app.filesDir, "download").apply { mkdirs() }
        // Downloads share HttpHelper's client, and with it its timeouts and host rewrite.
        OkGo.getInstance().setOkHttpClient(HttpHelper.getInstance().client)
        OkDownload.getInstance().setFolder(folder.absolutePath)
    }
}
