/*
 * Loads the item's picture, its address passed through HttpHelper.redirect, into an ImageView in a
 * centred, full-width CustomDialog. A tap on the picture dismisses the dialog. The dismiss
 * listener calls onNext, so pop-ups can be chained one after another.
 */
package com.sy277.app1.core.view.dlg

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.mvvm.http.HttpHelper
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app1.model.main.PopItemVo

/**
 * One pop-up's picture in a dialog; closing it goes on to the next.
 */
class MainDialogHelper {
    fun showDialog(activity: Activity, item: PopItemVo, onNext: () -> Unit) {
        val iv = ImageView(activity)
        Glide.with(activity).load(HttpHelper.redirect(item.pic)).into(iv)
        val dialog = CustomDialog(activity, iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        iv.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { onNext() }
        dialog.show()
    }
}
