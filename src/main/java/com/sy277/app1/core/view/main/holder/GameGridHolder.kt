/*
 * GameGridHolder turns any item into a titled grid of four columns. Each subclass's part function
 * picks the title and the games, and a fresh BaseRecyclerAdapter with CouponLimitGameHolder shows
 * them, tagged with the holder's fragment. LDGameItemHolder adds below the grid one row per coupon
 * of each game. A coupon tap opens login for a logged-out user, otherwise it calls getCoupon on
 * the hosting NewDiscountFragment or LDMainGamePageFragment. The last two subclasses only choose
 * their title and list.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.main.LDMainGamePageFragment
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo
import com.sy277.app1.model.main.recommend.RecommendTypeGame
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.v21.ui.NewDiscountFragment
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
        // A new layout manager and adapter on each bind, so a recycled row never shows the
        // previous item's games.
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
class LDGameItemHolder(context: Context?) : GameGridHolder<YXVo>(context, { it.title to it.data }) {

    override fun onBindViewHolder(holder: AbsHolder, item: YXVo) {
        super.onBindViewHolder(holder, item)
        // Each game's coupons below its section, claimed through the page's getCoupon.
        val ll = holder.findViewById<LinearLayout>(R.id.ll_coupon)
        // The row is reused, so earlier coupon rows are removed first; otherwise they would add up
        // across binds.
        ll.removeAllViews()
        // Two games with 2 and 1 coupons give 3 rows, in game order; a game with a null
        // coupon_list adds none.
        for (game in item.data) for (c in game.coupon_list ?: emptyList()) {
            val row = AbsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ld_coupon, ll, false))
            row.findViewById<TextView>(R.id.tv_name).text = "${game.gamename} ${c.amount}${getS(R.string.yuan)} ${c.use_cdt_2 ?: ""}"
            val get = row.findViewById<TextView>(R.id.tv_get)
            // Status 10 is the value CouponCallback sets after a claim. The text is picked at bind
            // time, so it changes only when the row is bound again.
            get.setText(if (c.status == 10) R.string.yilingqu else R.string.lingqu)
            get.setOnClickListener {
                // When the user is logged in but the host is neither fragment type, the tap does
                // nothing.
                if (!UserInfoModel.getInstance().isLogined) {
                    FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment.newObj())
                } else when (val f = _mFragment) {
                    is NewDiscountFragment -> f.getCoupon(c)
                    is LDMainGamePageFragment -> f.getCoupon(c)
                }
            }
            ll.addView(row.itemView)
        }
    }
}

/**
 * Title and games come straight from the item.
 */
class RecommendTypeHolder(context: Context?) : GameGridHolder<RecommendTypeGame>(context, { it.title to it.list })

/**
 * Title and games come from the item's nested page.
 */
class RecommendLimitHolder(context: Context?) :
    GameGridHolder<NewRecommendLimitDiscountVo>(context, { it.page.title to it.page.list })
