package com.sy277.app1.model.exchange

import com.sy277.app.core.data.model.BaseResponseVo

/**
 * The reply of a redeemed code: what it gave.
 */
class ExchangeVo : BaseResponseVo<MutableList<ExchangeDataVo>>()

/**
 * One thing a code gave: code_type "coupon", "vip" or "integral", and its description.
 */
data class ExchangeDataVo(val code_type: String?, val desc: String?)

/**
 * The user's redeemed codes.
 */
class ExchangeListVo : BaseResponseVo<MutableList<ExchangeItemDataVo>>()

/**
 * One redeemed code: the code, what it gave, and when (seconds).
 */
data class ExchangeItemDataVo(val code: String?, val desc: String?, val add_time: Long)
