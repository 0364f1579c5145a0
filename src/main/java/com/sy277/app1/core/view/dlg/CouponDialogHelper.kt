package com.sy277.app1.core.view.dlg

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R

/**
 * The dialogs of coupon claims.
 */
class CouponDialogHelper {

    /**
     * The coupon is the user's already; onGoList opens the user's coupons.
     */
    fun showHasGetDialog(activity: Activity, onGoList: () -> Unit) {
        // onGoList runs only on the positive button. Cancelling just closes the dialog.
        AlertDialog.Builder(activity)
            .setMessage(R.string.yilingquguogaiquan)
            .setNegativeButton(R.string.quxiao, null)
            .setPositiveButton(R.string.chakanwodequan) { _, _ -> onGoList() }
            .show()
    }
}
