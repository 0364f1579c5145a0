package com.sy277.app.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideLoadHelper {
    /**
     * Loads the picture into the view; type names the caller's kind of picture, each loaded alike.
     */
    fun load(context: Context, url: String, iv: ImageView, type: Int) {
        Glide.with(context).load(url).into(iv)
    }
}
