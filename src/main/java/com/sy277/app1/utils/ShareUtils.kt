package com.sy277.app1.utils

import android.app.Activity
import android.content.Intent

class ShareUtils {

    /**
     * Offers the text to the apps that share.
     */
    fun share(activity: Activity, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null chooser title takes the system default. The chooser shows even when the user set
        // a default sharing app.
        activity.startActivity(Intent.createChooser(send, null))
    }
}
