package com.sy277.app.core.view.kefu

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

/**
 * The customer-service centre: the title bar.
 */
class NewKeFuCenterFragment : TitlePageFragment() {
    /**
     * The page sets only its title string resource here.
     */
    override fun getTitleRes() = R.string.kefuzhongxin
}
