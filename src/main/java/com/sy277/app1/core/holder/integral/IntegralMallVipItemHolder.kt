/*
 * Binds one membership offer into the shared item_integral_mall layout: the goods picture through
 * GlideLoadHelper, and three texts. Each text is a number from the item followed by a resource
 * string.
 */
package com.sy277.app1.core.holder.integral

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.community.integral.IntegralMallListVo
import com.sy277.app.glide.GlideLoadHelper

/**
 * Days of Plus membership in the points mall: its picture with the days, and its price in points.
 */
class IntegralMallVipItemHolder(context: Context) : AbsItemHolder<IntegralMallListVo.VipInfoVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_integral_mall

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: IntegralMallListVo.VipInfoVo) {
        GlideLoadHelper.load(mContext, item.goods_pic, holder.findViewById<ImageView>(R.id.iv_image), 2)
        // tv_amount and tv_name both start from days, each with its own suffix. For days 30, both
        // texts begin with "30".
        holder.findViewById<TextView>(R.id.tv_amount).text = "${item.days}${getS(R.string.tian)}"
        holder.findViewById<TextView>(R.id.tv_name).text = "${item.days}${getS(R.string.tianplushuiyuan)}"
        holder.findViewById<TextView>(R.id.tv_integral).text = "${item.integral}${getS(R.string.jifen)}"
    }
}
