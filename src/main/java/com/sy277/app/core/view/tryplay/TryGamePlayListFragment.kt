/*
 * A titled page with a static factory that Java can call.
 */
package com.sy277.app.core.view.tryplay

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

class TryGamePlayListFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.shiwanzhuanqian

    companion object {
        /**
         * Lets Java call TryGamePlayListFragment.newInstance() directly.
         */
        @JvmStatic
        fun newInstance() = TryGamePlayListFragment()
    }
}
