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
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo
import com.sy277.app1.model.main.recommend.RecommendTypeGame
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.v25.holder.CouponLimitGameHolder

/**
 * A section of games: its title (of part) over its games, four to a row; a game opens its detail.
 */
open class GameGridHolder<T>(context: Context?, private val part: (T) -> Pair<String?, List<GameInfoVo>?>) :
    AbsItemHolder<T, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_ld_game

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: T) {
        val (title, games) = part(item)
        holder.findViewById<TextView>(R.id.tv_title).text = title
        val rlv = holder.findViewById<RecyclerView>(R.id.rlv)
        rlv.layoutManager = GridLayoutManager(mContext, 4)
        rlv.adapter = BaseRecyclerAdapter.Builder<GameInfoVo>()
            .bind(GameInfoVo::class.java, CouponLimitGameHolder(mContext))
            .build().setTag(R.id.tag_fragment, _mFragment)
            .apply { addAllData(games) }
    }
}

/**
 * A section of games of the limited-discount pages.
 */
class LDGameItemHolder(context: Context?) : GameGridHolder<YXVo>(context, { it.title to it.data })

class RecommendTypeHolder(context: Context?) : GameGridHolder<RecommendTypeGame>(context, { it.title to it.list })

class RecommendLimitHolder(context: Context?) :
    GameGridHolder<NewRecommendLimitDiscountVo>(context, { it.page.title to it.page.list })
