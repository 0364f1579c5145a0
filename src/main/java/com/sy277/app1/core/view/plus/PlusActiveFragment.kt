package com.sy277.app1.core.view.plus

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

/**
 * The PLUS members' activities: the title bar.
 */
class PlusActiveFragment : TitlePageFragment() {
    /**
     * Only the title resource is supplied here.
     */
    override fun getTitleRes() = R.string.plushuodong
}
