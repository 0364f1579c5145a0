package com.sy277.v24

import com.mvvm.http.OKDM
import java.io.File

/**
 * One-tap game downloads.
 */
object OneKeyDownloadHelper {
    lateinit var folder: File
        private set

    fun init() {
        folder = OKDM.folder
    }
}
