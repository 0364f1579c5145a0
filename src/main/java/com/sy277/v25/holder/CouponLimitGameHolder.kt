/*
 * Binds one GameInfoVo to an item_coupon_limit grid cell. It loads the icon, fills the name and
 * genre, and uses empty strings for null fields. A tap on vAction opens the game detail screen
 * through _mFragment, passing the item's gameid and game_type.
 */
package com.sy277.v25.holder

import android.content.Context
import android.util.Log
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.ItemCouponLimitBinding
import com.sy277.app.glide.GlideLoadHelper

class CouponLimitGameHolder(c: Context): AbsItemHolder<GameInfoVo, CouponLimitGameHolder.VH>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.item_coupon_limit
    }

    override fun createViewHolder(view: View): VH {
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: GameInfoVo) {
        holder.vb?.run {
            GlideLoadHelper.loadBTPortrait(item.gameicon ?:"", this.iv)
            tvName.text = item.gamename?:""
            tvGenre.text = item.genre_str ?:""
            vAction.setOnClickListener {
                Log.e("TEST","click")
                _mFragment.goGameDetail(item.gameid,item.game_type)
            }
        }
    }
    class VH(v: View): AbsHolder(v) {
        val mV: View? = v
        /**
         * Calls bind on the row view again each time it is read. onBindViewHolder reads it only
         * once, because it does all its work inside run.
         */
        val vb: ItemCouponLimitBinding?
            get() = mV?.let { ItemCouponLimitBinding.bind(it) }
    }
}
