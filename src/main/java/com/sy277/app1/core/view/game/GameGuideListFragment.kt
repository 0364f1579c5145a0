package com.sy277.app1.core.view.game

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

/**
 * The game guides: the title bar.
 */
class GameGuideListFragment : TitlePageFragment() {
    /**
     * Only the title resource is given here.
     */
    override fun getTitleRes() = R.string.youxigonglue
}
