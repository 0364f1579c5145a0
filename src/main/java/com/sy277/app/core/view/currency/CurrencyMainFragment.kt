/*
 * Shows only a back bar and a title over the shared fragment_title_page layout. tv_tip is the
 * content view, and no ViewModel type is used.
 */
package com.sy277.app.core.view.currency

import android.os.Bundle
import com.sy277.app.R
import com.sy277.app.base.BaseFragment

/**
 * The user's 代币 records: the title bar.
 */
class CurrencyMainFragment : BaseFragment<Nothing?>() {
    override fun getLayoutResId() = R.layout.fragment_title_page

    override fun getContentResId() = R.id.tv_tip

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.daibimingxi))
    }
}
