/*
 * A page whose only own behavior is supplying its title resource.
 */
package com.sy277.app.core.view.recycle

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

class XhRecycleMainFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.xiaohaohuishou
}
