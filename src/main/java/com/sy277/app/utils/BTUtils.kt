package com.sy277.app.utils

import android.content.Context
import android.content.pm.PackageManager

object BTUtils {
    /**
     * True when the WeChat app is installed.
     */
    fun isWeiXinAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
