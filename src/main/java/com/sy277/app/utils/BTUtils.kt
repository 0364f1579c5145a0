package com.sy277.app.utils

import android.content.Context
import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object BTUtils {
    /**
     * True when the WeChat app is installed.
     */
    fun isWeiXinAvailable(context: Context): Boolean = try {
        // NameNotFoundException means not visible. From Android 11 the package must be declared
        // visible in the manifest, or this reports false.
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * The time (milliseconds) in the date pattern.
     */
    fun formatTimeStamp(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

    /**
     * Today's date, e.g. 20240131.
     */
    fun todayDateStr(): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
}
