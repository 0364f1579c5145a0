/*
 * Shows one full-size ImageView per pop-up. Glide loads each picture from the address
 * HttpHelper.redirect returns, and a tap calls onClose.
 */
package com.sy277.v21.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mvvm.http.HttpHelper
import com.sy277.app1.model.main.PopItemVo

/**
 * The pop-up carousel's pages: each pop-up's picture; a tap closes the carousel.
 */
class DialogAdapter(private val context: Context, private val list: List<PopItemVo>, private val onClose: () -> Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ImageView(context).apply {
            // Each page's view fills the pager, and FIT_XY stretches the picture to it whatever
            // its aspect ratio.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_XY
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val iv = holder.itemView as ImageView
        // Accessibility services read out the pop-up's title in place of the picture.
        iv.contentDescription = list[position].title
        Glide.with(context).load(HttpHelper.redirect(list[position].pic)).into(iv)
        // The Boolean that onClose returns is not used here.
        iv.setOnClickListener { onClose() }
    }

    override fun getItemCount(): Int = list.size
}
