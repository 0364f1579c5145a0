/*
 * Binds the problem card into item_game_detail: a fixed title, and a tip whose "#" markers all
 * become the game's name. When the info or the name is missing, the markers become empty text.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.core.data.model.game.GameProblemVo

/**
 * The "problems with this game?" card.
 */
class ProblemHolder(context: Context) : AbsItemHolder<GameProblemVo, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_game_detail

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: GameProblemVo) {
        holder.findViewById<TextView>(R.id.tv_title).text = getS(R.string.yudaowenti)
        holder.findViewById<TextView>(R.id.tv_content).text = getS(R.string.yudaowenti_tip).replace("#", item.info?.gamename ?: "")
    }
}
