/*
 * Fills the PlaqueHolder row with a fixed title, no picture, and the guide titles joined one per
 * line, a missing title giving an empty line. After the base binding it sets a click on the text
 * view that opens GameGuideListFragment in FragmentHolderActivity. Only the text reacts, not the
 * whole row.
 */
package com.sy277.app1.core.view.main

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.game.GameGuideListFragment
import com.sy277.app1.core.view.main.holder.PlaqueHolder
import com.sy277.app1.model.main.recommend.RecommendGuideVo

/**
 * The guides to read, one a line; a tap on them opens the guides.
 */
class RecommendGuideHolder(context: Context?) : PlaqueHolder<RecommendGuideVo>(context) {
    override fun show(item: RecommendGuideVo) = Triple(getS(R.string.youxigonglue), null, item.list.joinToString("\n") { it.title ?: "" })

    override fun onBindViewHolder(holder: AbsHolder, item: RecommendGuideVo) {
        super.onBindViewHolder(holder, item)
        holder.findViewById<View>(R.id.tv_text).setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(mContext, GameGuideListFragment())
        }
    }
}
