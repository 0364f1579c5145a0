package com.sy277.app.core.view.community.task

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

/**
 * The task centre: the title bar.
 */
class NewTaskCenterFragment : TitlePageFragment() {
    /**
     * The page gives only its title string resource here.
     */
    override fun getTitleRes() = R.string.renwuzhongxin
}
