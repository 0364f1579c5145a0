/*
 * Messages tab: it reads the stored messages once during view setup, formats each as a
 * title-and-time line over its content, marks them all read, and lists the texts in a plain
 * RecyclerView.
 */
package com.sy277.app.appstore.deal

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.databinding.FragmentMessageMainDealBinding
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app1.parseTime

/**
 * The trading store's messages tab: the messages on the device, newest first; seeing them reads them.
 */
class DealMessageMainFragment : BaseFragment<Nothing?>() {
    override fun getLayoutResId() = R.layout.fragment_message_main_deal

    override fun getContentResId() = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.xiaoxizhongxin), false)
        // The texts are built before readAllMessage runs, so the list shows the messages as they
        // were when the page opened; add_time is multiplied by 1000 before parseTime, and an empty
        // store gives one placeholder row instead of an empty list.
        val texts = MessageDbHelper.getInstance().messageList.map {
            "${it.title}  ${(it.add_time * 1000).parseTime("yyyy-MM-dd HH:mm")}\n${it.content}"
        }.ifEmpty { listOf(getS(R.string.zanwuxiaoxi)) }
        MessageDbHelper.getInstance().readAllMessage()
        FragmentMessageMainDealBinding.bind(rootView).xRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // Each row is a bare TextView padded in raw pixels, and all rows share one view
                // type.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = texts[position]
                }

                override fun getItemCount() = texts.size
            }
        }
    }
}
