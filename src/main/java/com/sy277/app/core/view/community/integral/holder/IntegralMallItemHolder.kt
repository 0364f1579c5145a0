/*
 * Binds one mall good to item_integral_mall. goods_type decides between coupon display and picture
 * display, while the name and points price are always shown.
 */
package com.sy277.app.core.view.community.integral.holder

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
 * A good of the points mall: a coupon (goods_type 1, 2) as its amount, other goods as their
 * picture; its name and its price in points.
 */
class IntegralMallItemHolder(context: Context) : AbsItemHolder<IntegralMallListVo.CouponInfoVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_integral_mall

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: IntegralMallListVo.CouponInfoVo) {
        // Only goods_type 1 and 2 count as coupons; any other value, such as 3, is drawn with its
        // picture and an empty amount.
        val coupon = item.goods_type == 1 || item.goods_type == 2
        // Both branches set the amount text and the image, so a reused row never keeps the
        // previous good's amount or picture.
        holder.findViewById<TextView>(R.id.tv_amount).text = if (coupon) "${item.amount}${getS(R.string.yuan)}" else ""
        val iv = holder.findViewById<ImageView>(R.id.iv_image)
        if (coupon) iv.setImageResource(R.color.color_main) else GlideLoadHelper.load(mContext, item.goods_pic, iv, 2)
        holder.findViewById<TextView>(R.id.tv_name).text = item.coupon_name
        // The price is the integral number followed by the jifen string, with no space between
        // them.
        holder.findViewById<TextView>(R.id.tv_integral).text = "${item.integral}${getS(R.string.jifen)}"
    }
}
