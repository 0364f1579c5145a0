/*
 * Reuses the generic item_game_detail row. The title is the resource text followed by the count in
 * parentheses, so a count of 12 ends in "(12)". The content line is hidden.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.model.game.DetailCommentTitleVo

/**
 * The title of the game's comments, with their count.
 */
class DetailCommentTitleHolder(context: Context) : AbsItemHolder<DetailCommentTitleVo, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_game_detail

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: DetailCommentTitleVo) {
        holder.findViewById<TextView>(R.id.tv_title).text = getS(R.string.wanjiapinglun) + "(${item.commentCount})"
        // GONE rather than INVISIBLE, so the unused content line takes no space.
        holder.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
    }
}
