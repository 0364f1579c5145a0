/*
 * Gives TitlePageFragment just a title resource and overrides nothing else.
 */
package com.sy277.app.core.view.transaction

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

class TransactionNoticeFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.jiaoyixuzhi
}
