/*
 * Shows a CanExitPrivacyDialog whose listener routes its answers: going on runs the caller's
 * onAgree, refusing finishes the activity. A link tap goes to showPolicy, which pairs a title
 * string with either the privacy or the registration protocol address from AppConfig. It then
 * opens that PolicyFragment through FragmentHolderActivity. showPolicy sits in the companion, so
 * any Context can open a policy without a helper instance.
 */
package com.sy277.app1

import android.app.Activity
import android.content.Context
import com.sy277.app.R
import com.sy277.app.config.AppConfig
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.v23.CanExitPrivacyDialog
import com.sy277.v25.ui.PolicyFragment

/**
 * The first start's privacy dialog: agreeing goes on, refusing closes the app, its links open the
 * user agreement and the privacy policy.
 */
class PrivacyDialogHelper {
    fun showPrivacyDialog(activity: Activity, onAgree: () -> Unit) {
        CanExitPrivacyDialog(activity, object : CanExitPrivacyDialog.ExitOrUseListener {
            override fun onAction(isGoOnUse: Boolean) = if (isGoOnUse) onAgree() else activity.finish()
            override fun onClick(isPrivacy: Boolean) = showPolicy(activity, isPrivacy)
        }).show()
    }

    companion object {
        fun showPolicy(context: Context, isPrivacy: Boolean) {
            val page = if (isPrivacy) PolicyFragment.newObj(context.getString(R.string.yinsizhengce), AppConfig.APP_PRIVACY_PROTOCOL)
            else PolicyFragment.newObj(context.getString(R.string.yonghuxieyi), AppConfig.APP_REGISTRATION_PROTOCOL)
            FragmentHolderActivity.startFragmentInActivity(context, page)
        }
    }
}
