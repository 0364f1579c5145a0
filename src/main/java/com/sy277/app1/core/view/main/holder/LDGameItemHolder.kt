package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.v25.holder.CouponLimitGameHolder

/**
 * A section of games of the limited-discount pages: its title over its games, four to a row; a
 * game opens its detail.
 */
class LDGameItemHolder(context: Context?) : AbsItemHolder<YXVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_ld_game

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: YXVo) {
        holder.findViewById<TextView>(R.id.tv_title).text = item.title
        val rlv = holder.findViewById<RecyclerView>(R.id.rlv)
        rlv.layoutManager = GridLayoutManager(mContext, 4)
        rlv.adapter = BaseRecyclerAdapter.Builder<GameInfoVo>()
            .bind(GameInfoVo::class.java, CouponLimitGameHolder(mContext))
            .build().setTag(R.id.tag_fragment, _mFragment)
            .apply { addAllData(item.data) }
    }
}
