/*
 * A TitlePageFragment subclass whose sole override returns its title resource.
 */
package com.sy277.app.core.view.transaction.record

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

class TransactionRecordFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.jiaoyijilu
}
