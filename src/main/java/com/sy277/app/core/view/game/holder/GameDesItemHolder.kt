/*
 * Binds the description text and fills ll_pics with one ImageView per screenshot URL, each loaded
 * through GlideLoadHelper.
 */
package com.sy277.app.core.view.game.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.detail.GameDesVo
import com.sy277.app.glide.GlideLoadHelper

/**
 * A game's description and pictures.
 */
class GameDesItemHolder(context: Context) : AbsItemHolder<GameDesVo, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_game_des

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: GameDesVo) {
        // A null description clears the text instead of keeping a reused row's text.
        holder.findViewById<TextView>(R.id.tv_content).text = item.gamedes ?: ""
        val pics = holder.findViewById<LinearLayout>(R.id.ll_pics)
        // Cleared because the holder is reused; otherwise the previous bind's pictures would stay.
        pics.removeAllViews()
        val density = mContext.resources.displayMetrics.density
        for (url in item.screenshot ?: emptyList()) {
            val iv = ImageView(mContext)
            // A fixed 120 by 213 dp; at density 2 that is 240 by 426 px, with a 16 px end margin.
            val lp = LinearLayout.LayoutParams((120 * density).toInt(), (213 * density).toInt())
            lp.marginEnd = (8 * density).toInt()
            pics.addView(iv, lp)
            GlideLoadHelper.load(mContext, url, iv, 2)
        }
    }
}
