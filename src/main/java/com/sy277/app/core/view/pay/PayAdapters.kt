package com.sy277.app.core.view.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.v22.PayDataHelper

/**
 * The recharge screen's grid of pay channels; a tap chooses the channel.
 */
class StoreTypeAdapter(layoutResId: Int, data: ArrayList<PayTypeBean>, fragment: RechargeFragment) :
    PayTypeAdapter(layoutResId, data) {
    init {
        // getItem gives null for a position outside the data; such a tap chooses nothing.
        setOnItemClickListener { _, _, position -> getItem(position)?.let { fragment.onPayTypeChoose(it) } }
    }
}

/**
 * A list of pay channels: icon and name.
 */
open class PayTypeAdapter(layoutResId: Int, data: List<PayTypeBean>) : BaseQuickAdapter<PayTypeBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PayTypeBean) {
        // name is a string resource id and icon a drawable resource id, not text or a path.
        helper.setImageResource(R.id.iv_icon, item.icon).setText(R.id.tv_name, helper.itemView.context.getString(item.name))
    }
}

/**
 * The preset amounts; the chosen one (PayDataHelper.CURRENT_ITEM) is marked.
 */
class StoreAdapter(layoutResId: Int, data: List<StoreBean>) : BaseQuickAdapter<StoreBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: StoreBean) {
        helper.setText(R.id.tv_name, "${item.amount} ${item.currency}")
        // The mark is set only when a row is bound, so after CURRENT_ITEM changes the adapter must
        // be notified to redraw.
        helper.itemView.isSelected = helper.bindingAdapterPosition == PayDataHelper.CURRENT_ITEM
    }
}

/**
 * The currencies; the chosen one (PayDataHelper.CURRENT_CURRENCY_POSITION) is marked.
 */
class CurrencyTypeAdapter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_name, item)
        // Same rule as the amounts: a new CURRENT_CURRENCY_POSITION shows only after the rows are
        // bound again.
        helper.itemView.isSelected = helper.bindingAdapterPosition == PayDataHelper.CURRENT_CURRENCY_POSITION
    }
}
