/*
 * Binds each RechargeSlider by loading its pic into the row's iv_icon view with GlideLoadHelper.
 * layoutResId sets the row layout, and the fragment supplies the context.
 */
package com.sy277.v22.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.glide.GlideLoadHelper

/**
 * The recharge screen's activity banners.
 */
class RechargeActiveAdapter(layoutResId: Int, data: ArrayList<RechargeSlider>, private val fragment: RechargeFragment) :
    BaseQuickAdapter<RechargeSlider, BaseViewHolder>(layoutResId, data) {
    /**
     * The fragment's context is read each time a row is bound.
     */
    override fun convert(helper: BaseViewHolder, item: RechargeSlider) {
        GlideLoadHelper.load(fragment.context, item.pic, helper.getView<ImageView>(R.id.iv_icon))
    }
}
