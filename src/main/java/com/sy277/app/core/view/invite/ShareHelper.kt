package com.sy277.app.core.view.invite

import android.app.Activity
import android.content.Intent

/**
 * Shares the invitation through the system's share sheet.
 */
class ShareHelper(private val activity: Activity) {
    fun showShareInviteFriend(info: Any) {
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, info.toString()), null))
    }
}
