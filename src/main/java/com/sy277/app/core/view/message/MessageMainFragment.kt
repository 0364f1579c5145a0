/*
 * Reads every stored message from MessageDbHelper, builds one text from them for tv_tip, and then
 * marks them all read.
 */
package com.sy277.app.core.view.message

import android.os.Bundle
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app1.parseTime

/**
 * The messages on the device, newest first; seeing them reads them.
 */
class MessageMainFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.xiaoxizhongxin

    override fun initView(state: Bundle?) {
        super.initView(state)
        val list = MessageDbHelper.getInstance().messageList
        // add_time is multiplied by 1000, so it is taken as seconds and given to parseTime in
        // milliseconds. Messages are separated by a blank line.
        rootView.findViewById<TextView>(R.id.tv_tip)?.text = if (list.isEmpty()) getS(R.string.zanwuxiaoxi) else
            list.joinToString("\n\n") { "${it.title}  ${(it.add_time * 1000).parseTime("yyyy-MM-dd HH:mm")}\n${it.content}" }
        MessageDbHelper.getInstance().readAllMessage()
    }
}
