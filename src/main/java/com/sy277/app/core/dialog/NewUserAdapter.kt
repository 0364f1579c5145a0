/*
 * Lists a new user's coupons in a RecyclerView, one text row per coupon. Each row is inflated from
 * layoutResId. Binding casts the row's root view to TextView, so that layout's root must be a
 * TextView or binding throws ClassCastException.
 */
package com.sy277.app.core.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.core.data.model.user.NewUserCouponVo

/**
 * The new user's coupons, one line each (layoutResId is a TextView).
 */
class NewUserAdapter(private val layoutResId: Int, private val list: List<NewUserCouponVo.ListDataBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {}

    /**
     * A null name or amount shows as empty text, but the two spaces stay. A coupon with a null
     * amount shows its name followed by two spaces.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = "${list[position].coupon_name ?: ""}  ${list[position].amount ?: ""}"
    }

    override fun getItemCount(): Int = list.size
}
