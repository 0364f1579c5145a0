package com.sy277.app.core.data.model.pay

/**
 * A pay channel (name and icon resources); payTypeCodeId names its sub-channel, 0 for none.
 */
class PayTypeBean(
    val name: Int, val icon: Int, val payType: Int, val payTypeCodeId: Int,
    val hasSubList: Boolean = false, val isSuccessPay: Boolean = false, val isChecked: Boolean = false
)

/**
 * A pay channel of the PLUS and coupon purchase pages, with the price in its currency.
 */
class PlusPayTypeBean(
    val name: Int, val icon: Int, val payType: Int, val amount: Int,
    var amountString: String, var currency: String, val needChooseCurrency: Boolean = false
)

/**
 * A preset amount in a currency.
 */
class StoreBean(val currency: String, val amount: Int, val tips: String)

/**
 * The pay-success dialog's ad: page_type "gameinfo" (jump_target the game, content the coupon)
 * or a link.
 */
class RechargeAD(val page_type: String?, val jump_target: String?, val content: String?, val pic: String?)

/**
 * How much CNY one unit of each currency is worth.
 */
class RateBean(
    val TWDCNY: Float?, val USDCNY: Float?, val MYRCNY: Float?, val SGDCNY: Float?, val VNDCNY: Float?,
    val THBCNY: Float?, val IDRCNY: Float?, val HKDCNY: Float?, val PHPCNY: Float?, val BUKCNY: Float?,
    val KHRCNY: Float?, val LAKCNY: Float?, val BNDCNY: Float?, val BRLCNY: Float?
)
