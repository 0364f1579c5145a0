/*
 * Binds a PlayerUrlVo to the item_player layout by handing its url to the JzvdStd player view.
 */
package com.sy277.app1.model.test

import android.content.Context
import android.view.View
import cn.jzvd.JzvdStd
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder

/**
 * A video plaque: a player of its video.
 */
class PlayerHolder(context: Context?) : AbsItemHolder<PlayerUrlVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_player

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: PlayerUrlVo) {
        // The player gets an empty title; only the url comes from the item.
        holder.findViewById<JzvdStd>(R.id.player).setUp(item.url, "")
    }
}
