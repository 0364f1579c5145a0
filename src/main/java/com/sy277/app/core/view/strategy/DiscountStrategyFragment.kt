/*
 * A titled page. Its only override returns the title resource.
 */
package com.sy277.app.core.view.strategy

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

class DiscountStrategyFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.shengqiangonglve
}
