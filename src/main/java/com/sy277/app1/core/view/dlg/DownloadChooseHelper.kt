/*
 * Shows a titled list dialog with a single entry. Tapping that entry runs onChoose whatever the
 * index, and the negative button closes the dialog without a call.
 */
package com.sy277.app1.core.view.dlg

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R

/**
 * The download's long-press choice: download in the app.
 */
class DownloadChooseHelper {

    fun showDialog(activity: Activity, onChoose: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.xuanzexiazaifangshi)
            .setItems(arrayOf(activity.getString(R.string.appneixiazai))) { _, _ -> onChoose() }
            .setNegativeButton(R.string.quxiao, null)
            .show()
    }
}
