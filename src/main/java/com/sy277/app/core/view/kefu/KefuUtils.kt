package com.sy277.app.core.view.kefu

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.qk.plugin.customservice.QKCustomService
import com.sy277.app.core.view.FragmentHolderActivity

/**
 * Customer service: the service SDK for the activity, and the customer-service centre.
 */
object KefuUtils {
    fun init(activity: Activity) {
        // The customer-service SDK is set up on the given activity.
        QKCustomService.getInstance().init(activity)
    }

    fun toKefu(activity: FragmentActivity, b: Boolean) {
        // Every call opens the same centre page in a FragmentHolderActivity.
        FragmentHolderActivity.startFragmentInActivity(activity, NewKeFuCenterFragment())
    }
}
