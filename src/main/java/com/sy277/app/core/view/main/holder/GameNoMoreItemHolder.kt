/*
 * Binds a NoMoreDataVo row by inflating item_no_more and putting a fixed string in it. None of the
 * item's fields are read.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.nodata.NoMoreDataVo

/**
 * The "no more" row at a list's end.
 */
class GameNoMoreItemHolder(context: Context) : AbsItemHolder<NoMoreDataVo, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_no_more

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    /**
     * Casts itemView to TextView, so the root of item_no_more must be a TextView or binding throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: NoMoreDataVo) {
        (holder.itemView as TextView).setText(R.string.meiyougengduole)
    }
}
