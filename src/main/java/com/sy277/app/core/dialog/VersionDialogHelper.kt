/*
 * Shows the new-version dialog, with the version name in its title and the release notes as its
 * message. Back presses and outside taps do not close it; only its buttons do. Either button
 * dismisses it, and the dismiss listener then runs onClose when one was given. With a null url the
 * update button only closes the dialog.
 */
package com.sy277.app.core.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.core.data.model.version.VersionVo

/**
 * The update dialog: the new version and what it brings; "update" opens its download, closing runs onClose.
 */
class VersionDialogHelper @JvmOverloads constructor(private val activity: Activity, private val onClose: Runnable? = null) {

    fun showVersion(data: VersionVo.DataBean) {
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.faxianxinbanben) + " " + (data.versionname ?: ""))
            .setMessage(data.content)
            .setCancelable(false)
            .setPositiveButton(R.string.lijigengxin) { _, _ ->
                data.url?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
            .setNegativeButton(R.string.guanbi, null)
            .setOnDismissListener { onClose?.run() }
            .show()
    }

    /**
     * Downloads nothing itself. It shows the same dialog, and the update button leaves the
     * download to whatever app opens the url.
     */
    fun downloadAndShowDialog(data: VersionVo.DataBean) = showVersion(data)
}
