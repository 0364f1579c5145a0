/*
 * Subclasses supply getVB to inflate a binding and bindView to fill it. The adapter keeps the
 * items in data and wraps each binding in a VH.
 */
package com.sy277.v21.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list of T, each item shown through its view binding VB.
 */
abstract class QuickAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<QuickAdapter.VH<VB>>() {
    val data: MutableList<T> = ArrayList()

    abstract fun getVB(parent: ViewGroup): VB

    abstract fun bindView(vb: VB, data: T, position: Int)

    /**
     * Copies the items into data, so later changes to the given list are not seen; null clears it,
     * and every row is redrawn.
     */
    fun setData(list: List<T>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(getVB(parent))

    override fun onBindViewHolder(holder: VH<VB>, position: Int) = bindView(holder.vb, data[position], position)

    override fun getItemCount() = data.size

    class VH<VB : ViewBinding>(val vb: VB) : RecyclerView.ViewHolder(vb.root)
}
