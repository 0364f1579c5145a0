/*
 * Only the title resource differs from the base TitlePageFragment page.
 */
package com.sy277.app.core.view.transfer

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

class TransferMainFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.zhuanyoufuli
}
