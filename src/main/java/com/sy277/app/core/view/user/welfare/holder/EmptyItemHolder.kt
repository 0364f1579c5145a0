/*
 * Binds an EmptyDataVo to a row that is only an image, taking its picture, top padding and height
 * mode from the item.
 */
package com.sy277.app.core.view.user.welfare.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.nodata.EmptyDataVo

/**
 * The "nothing here" row: its picture under its top padding.
 */
class EmptyItemHolder(context: Context) : AbsItemHolder<EmptyDataVo, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_empty_data

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: EmptyDataVo) {
        // The layout's root must be an ImageView, or this cast throws.
        val iv = holder.itemView as ImageView
        iv.setImageResource(item.imageRes)
        iv.setPadding(0, item.paddingTop, 0, 0)
        // Only a layout value of 2 wraps the picture's height. Any other value, such as 0 or 1,
        // fills the parent.
        iv.layoutParams.height = if (item.layout == 2) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    }
}
