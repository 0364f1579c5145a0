/*
 * Fills each pay channel row with its icon, its name resolved from a string resource, and the
 * amount followed by the currency.
 */
package com.sy277.app1.core.view.plus

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PlusPayTypeBean

/**
 * The pay channels of the purchase pages with their prices; the chosen one
 * (PlusPurchaseFragment.PLUS_CHOOSE_PAY_TYPE) is marked.
 */
class PlusPayTypeAdapter(layoutResId: Int, data: ArrayList<PlusPayTypeBean>) :
    BaseQuickAdapter<PlusPayTypeBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PlusPayTypeBean) {
        helper.setImageResource(R.id.iv_icon, item.icon).setText(R.id.tv_name, helper.itemView.context.getString(item.name))
            .setText(R.id.tv_amount, "${item.amountString} ${item.currency}")
        // The choice is a static field read at bind time, so a change to it shows only on rows
        // that are bound again.
        helper.itemView.isSelected = item.payType == PlusPurchaseFragment.PLUS_CHOOSE_PAY_TYPE
    }
}
