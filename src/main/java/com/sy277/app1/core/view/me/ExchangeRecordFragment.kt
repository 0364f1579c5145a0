/*
 * Fills the tip text with the redeemed codes held in UserViewModel.exchangeLists.
 */
package com.sy277.app1.core.view.me

import android.os.Bundle
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app1.parseTime

/**
 * The user's redeemed codes, as MeFragment hands them over (UserViewModel.exchangeLists).
 */
class ExchangeRecordFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.duihuanjilu

    override fun initView(state: Bundle?) {
        super.initView(state)
        // add_time is in seconds, so it is multiplied by 1000 for parseTime; a null list sets null
        // text, and a missing tv_tip is skipped.
        rootView.findViewById<TextView>(R.id.tv_tip)?.text = UserViewModel.exchangeLists?.joinToString("\n\n") {
            "${it.code}  ${(it.add_time * 1000).parseTime("yyyy-MM-dd HH:mm")}\n${it.desc ?: ""}"
        }
    }
}
