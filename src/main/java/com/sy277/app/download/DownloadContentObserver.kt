package com.sy277.app.download

import android.database.ContentObserver
import android.os.Handler

/**
 * Hears of changes to the system's downloads (content://downloads/my_downloads).
 */
class DownloadContentObserver(handler: Handler) : ContentObserver(handler)
