package com.sy277.app.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.mvvm.http.HttpHelper

object GlideLoadHelper {

    /**
     * The picture into the view; type 2 crops it to fill the view, else it fits inside.
     */
    fun load(context: Context?, url: String?, iv: ImageView, type: Int = 0) {
        // With no context nothing is loaded and the view keeps what it showed.
        if (context == null) return
        val request = Glide.with(context).load(HttpHelper.redirect(url))
        (if (type == 2) request.centerCrop() else request.fitCenter()).into(iv)
    }

    /**
     * A game's icon.
     */
    fun loadBTPortrait(url: String?, iv: ImageView) = GlideUtils.loadRoundImage(iv.context, url, iv)
}
