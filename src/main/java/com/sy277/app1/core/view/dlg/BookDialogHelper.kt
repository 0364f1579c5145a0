/*
 * Builds two AlertDialogs for booking. The first is a confirm that calls onConfirm only from its
 * positive button; its negative button just closes it. The second is a success notice whose
 * content view is put together in code.
 */
package com.sy277.app1.core.view.dlg

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.glide.GlideLoadHelper

/**
 * The dialogs of booking a game.
 */
class BookDialogHelper {

    /**
     * Asks before a booking is cancelled.
     */
    fun showUnBookCheckDialog(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.quedingquxiaoyuyue)
            .setPositiveButton(R.string.queding) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.zaixiangxiang, null)
            .show()
    }

    /**
     * The game is booked; the coupon that comes with the booking is named when there is one.
     */
    fun showBookNewOkayDialogInGameDetail(activity: Activity, icon: String, name: String, couponName: String) {
        // Sizes are given in dp and scaled by density: at density 3, pad is 48 px and the icon 144
        // px square.
        val density = activity.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val iv = ImageView(activity)
        GlideLoadHelper.load(activity, icon, iv, 2)
        val tv = TextView(activity)
        // Kotlin's replace swaps every "#" for the game's name. The coupon line is appended on a
        // new line only when couponName is not empty.
        tv.text = activity.getString(R.string.yuyuechenggongtishi).replace("#", name) +
                if (couponName.isEmpty()) "" else "\n" + activity.getString(R.string.yuyuelijuan) + couponName
        tv.setPadding(pad, 0, 0, 0)
        val layout = LinearLayout(activity)
        layout.setPadding(pad, pad, pad, 0)
        layout.addView(iv, LinearLayout.LayoutParams((48 * density).toInt(), (48 * density).toInt()))
        // Added with default params after the icon, so in the default horizontal LinearLayout the
        // text sits to the icon's right.
        layout.addView(tv)
        AlertDialog.Builder(activity)
            .setTitle(R.string.yuyuechenggong)
            .setView(layout)
            .setPositiveButton(R.string.zhidaole, null)
            .show()
    }
}
