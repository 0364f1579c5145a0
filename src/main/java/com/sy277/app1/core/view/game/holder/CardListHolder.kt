package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment

/**
 * A gift card of the game: a recharge card opens its details; a normal one is got while any are
 * left, else a code others got is searched for ("淘号"). Getting one needs a verified real name
 * where the law asks it.
 */
class CardListHolder(context: Context) : AbsItemHolder<GameInfoVo.CardlistBean, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_game_detail

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: GameInfoVo.CardlistBean) {
        holder.findViewById<TextView>(R.id.tv_title).text = item.cardname ?: ""
        holder.findViewById<TextView>(R.id.tv_content).text = item.cardcontent ?: ""
        holder.findViewById<TextView>(R.id.tv_action2).apply {
            visibility = View.VISIBLE
            // This shows what is left over the total, for example 12/100.
            text = getS(R.string.shengyu) + "${item.cardkucun}/${item.cardcountall}"
        }
        // This is null outside the detail page, and the taps then do nothing.
        val fragment = _mFragment as? NewGameDetailInfoFragment
        holder.findViewById<TextView>(R.id.tv_action).apply {
            visibility = View.VISIBLE
            when {
                // card_type 2 comes before the stock check, so it shows the view action even with
                // none left.
                item.card_type == 2 -> {
                    setText(R.string.chakan)
                    setOnClickListener { fragment?.payCardInfo(item) }
                }
                // With stock left, the card can be claimed. At 0 or below, the tap searches for a
                // code others got.
                item.cardkucun > 0 -> {
                    setText(R.string.lingqu)
                    setOnClickListener { fragment?.getCardInfo(item.cardid, true) }
                }
                else -> {
                    setText(R.string.taohao)
                    setOnClickListener { fragment?.getTaoCardInfo(item.cardid, true) }
                }
            }
        }
    }
}
