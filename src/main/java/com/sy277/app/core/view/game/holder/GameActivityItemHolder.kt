/*
 * Draws the activities section in the shared item_game_detail layout. It sets a fixed title, hides
 * the single content view, and adds each activity to ll_items as a bold title TextView followed by
 * a plain content TextView.
 */
package com.sy277.app.core.view.game.holder

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.detail.GameActivityVo

/**
 * A game's activities: each one's title and text.
 */
class GameActivityItemHolder(context: Context) : AbsItemHolder<GameActivityVo, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_game_detail

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: GameActivityVo) {
        holder.findViewById<TextView>(R.id.tv_title).text = getS(R.string.youxihuodong)
        holder.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        val items = holder.findViewById<LinearLayout>(R.id.ll_items)
        // Holders are reused, so without this clear a rebind would append to the previous item's
        // rows.
        items.removeAllViews()
        // 8dp in pixels, e.g. 24 px at density 3, placed above each title to separate the
        // activities.
        val pad = (8 * mContext.resources.displayMetrics.density).toInt()
        // A null list leaves the section with only its header.
        for (a in item.list ?: emptyList()) {
            items.addView(TextView(mContext).apply {
                text = a.title
                setTypeface(typeface, Typeface.BOLD)
                setPadding(0, pad, 0, 0)
            })
            items.addView(TextView(mContext).apply { text = a.content })
        }
    }
}
