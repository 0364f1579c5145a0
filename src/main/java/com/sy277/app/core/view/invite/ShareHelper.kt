package com.sy277.app.core.view.invite

import android.app.Activity
import com.sy277.app.core.data.model.invite.InviteDataVo
import com.sy277.app1.utils.ShareUtils

/**
 * Shares the invitation through the system's share sheet; shared follows the share.
 */
class ShareHelper(private val activity: Activity, private val shared: () -> Unit) {
    fun showShareInviteFriend(info: InviteDataVo.DataBean) {
        // The content comes first, then the url, each null taken as empty.
        ShareUtils().share(activity, (info.content ?: "") + (info.url ?: ""))
        // Called right after the share is started.
        shared()
    }
}
