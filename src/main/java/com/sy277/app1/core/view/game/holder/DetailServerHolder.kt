/*
 * Binds one server entry into item_detail_server: its name goes in the title and its begin time in
 * the content, both shown as the server sends them. A missing name or time falls back to an empty
 * text.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * A server of the game and when it opens.
 */
class DetailServerHolder(context: Context) : AbsItemHolder<GameInfoVo.ServerListBean, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_detail_server

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: GameInfoVo.ServerListBean) {
        holder.findViewById<TextView>(R.id.tv_title).text = item.servername ?: ""
        holder.findViewById<TextView>(R.id.tv_content).text = item.begintime ?: ""
    }
}
