/*
 * Binds the Q&A summary into item_game_detail: a fixed title, a content line built from a
 * template, and a play count shown in tv_action2.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.model.game.GameQaVo

/**
 * The game's questions and answers, and how many play it.
 */
class GameQaItemHolder(context: Context) : AbsItemHolder<GameQaVo, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_game_detail

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: GameQaVo) {
        holder.findViewById<TextView>(R.id.tv_title).text = getS(R.string.wenda)
        // The template's "#1" and "#2" markers take the counts, so 5 questions and 8 answers put 5
        // and 8 in their places.
        holder.findViewById<TextView>(R.id.tv_content).text = getS(R.string.wenda_count)
            .replace("#1", item.questionCount.toString()).replace("#2", item.answerCount.toString())
        holder.findViewById<TextView>(R.id.tv_action2).apply {
            visibility = View.VISIBLE
            // playCountStr is used as it comes, with the resource suffix appended.
            text = item.playCountStr + getS(R.string.renzaiwan)
        }
    }
}
