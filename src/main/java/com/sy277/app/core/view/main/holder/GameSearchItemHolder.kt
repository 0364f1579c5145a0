package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.core.data.model.game.GameSearchVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameSearchFragment
import com.sy277.app1.core.view.main.holder.PlaqueHolder

/**
 * The search box with the game it suggests; a tap opens the search.
 */
class GameSearchItemHolder(context: Context?) : PlaqueHolder<GameSearchVo>(context) {
    override fun show(item: GameSearchVo) = Triple(getS(R.string.sousuoyouxi), null, item.gameSearch)

    /**
     * Listeners are set again on every bind and replace the ones from the item this view showed
     * before.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: GameSearchVo) {
        super.onBindViewHolder(holder, item)
        // On its texts: a tap on the row itself is the page's to handle.
        for (id in intArrayOf(R.id.tv_title, R.id.tv_text)) holder.findViewById<View>(id).setOnClickListener {
            // Opens a new GameSearchFragment on each tap; the shown item is not passed to it.
            FragmentHolderActivity.startFragmentInActivity(mContext, GameSearchFragment())
        }
    }
}
