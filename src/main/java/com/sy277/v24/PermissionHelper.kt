package com.sy277.v24

import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.blankj.utilcode.util.PermissionUtils
import com.sy277.app.BaseApp

/**
 * Runtime permissions.
 */
object PermissionHelper {

    fun checkP(permission: String): Boolean =
        ContextCompat.checkSelfPermission(BaseApp.instance(), permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Runs onGranted once the permission is held (asking for it when it is not), else onDenied.
     */
    fun check(permission: String, onGranted: () -> Unit, onDenied: () -> Unit) {
        if (checkP(permission)) {
            // Already granted: onGranted runs at once, with no request shown.
            onGranted()
            return
        }
        // Otherwise the answer comes later, through this callback.
        PermissionUtils.permission(permission).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() = onGranted()
            override fun onDenied() = onDenied()
        }).request()
    }
}
