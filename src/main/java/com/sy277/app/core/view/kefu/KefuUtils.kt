package com.sy277.app.core.view.kefu

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.sy277.app.core.view.FragmentHolderActivity

/**
 * The customer service: its SDK is not part of the app's build (nothing to set up); toKefu opens the service centre.
 */
object KefuUtils {
    fun init(activity: Activity) {
    }

    fun toKefu(activity: FragmentActivity, b: Boolean) {
        FragmentHolderActivity.startFragmentInActivity(activity, NewKeFuCenterFragment())
    }
}
