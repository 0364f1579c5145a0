/*
 * Title-only pages of the trading store, each giving its title string through getTitleRes.
 */
package com.sy277.app.appstore.deal

import android.os.Bundle
import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

/**
 * The trading store's home tab.
 */
class DealTransactionMainFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.zhanghaojiaoyi

    override fun initView(state: Bundle?) {
        super.initView(state)
        // The home tab shows its title without a back button.
        initActionBackBarAndTitle(getS(titleRes), false)
    }
}

/**
 * Selling an account.
 */
class DealTransactionSellFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.woyaomaihao

    companion object {
        /**
         * Creates the sell page, which takes no arguments.
         */
        fun newInstance() = DealTransactionSellFragment()
    }
}

class DealSettingManagerFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.shezhi
}
