/*
 * Asks UserViewModel for the stop-service list when the view is set up. On success, tv_tip shows
 * each entry's title and content, with a blank line between entries. The first entry's id is
 * written to MMKV under ACTIVITY_ID_MAX_READ, but only if it parses as an integer.
 */
package com.sy277.app.core.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment
import com.sy277.app.core.data.model.activity.ActivityInfoListVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.vm.user.UserViewModel
import com.tencent.mmkv.MMKV

/**
 * The stop-service announcements; the newest shown is kept as read (ACTIVITY_ID_MAX_READ), which
 * clears the "Me" tab's red dot.
 */
class ActivityAnnouncementFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.tingfugonggao

    override fun initView(state: Bundle?) {
        super.initView(state)
        ViewModelProvider(this)[UserViewModel::class.java].getStopServiceList(object : OnBaseCallback<ActivityInfoListVo>() {
            override fun onSuccess(data: ActivityInfoListVo?) {
                // A null response or null list leaves the text as it was and writes nothing.
                val list = data?.data ?: return
                rootView.findViewById<TextView>(R.id.tv_tip)?.text = list.joinToString("\n\n") { "${it.title}\n${it.content}" }
                // A non-numeric first id, such as "abc", is skipped and the stored value is left
                // unchanged.
                list.firstOrNull()?.id?.toIntOrNull()?.let { MMKV.defaultMMKV().encode("ACTIVITY_ID_MAX_READ", it) }
            }
        })
    }
}
