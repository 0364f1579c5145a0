/*
 * Shows the welfare text under a fixed title in the shared item_game_detail layout.
 */
package com.sy277.app.core.view.game.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.detail.GameWelfareVo

/**
 * A game's welfare.
 */
class GameWelfareItemHolder(context: Context) : AbsItemHolder<GameWelfareVo, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_game_detail

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: GameWelfareVo) {
        holder.findViewById<TextView>(R.id.tv_title).text = getS(R.string.youxifuli)
        // A null content sets empty text, so a reused row never shows the previous game's welfare.
        holder.findViewById<TextView>(R.id.tv_content).text = item.content ?: ""
    }
}
