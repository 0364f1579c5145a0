package com.sy277.app1.model.plus

import com.sy277.app.core.data.model.BaseVo

/**
 * The reply of userVipCenter: PLUS plans, pay channels and rates.
 */
class PlusPageVo : BaseVo() {
    var data: DataBean? = null

    /**
     * Any of the three may be null. A plan's price in another currency is rmb divided by its rate:
     * rmb 30 with USD_CNY 7.0 is about 4.29 USD.
     */
    class DataBean(val rate_arr: RateArr?, val pay_sort: List<Int>?, val vip_list: List<Plan>?)

    /**
     * A PLUS plan: type (its goods id), days and price in CNY.
     */
    class Plan(val type: Int, val day: Int, val rmb: Int)

    /**
     * How much CNY one unit of each currency is worth.
     */
    class RateArr(
        val MYR_CNY: Double, val SGD_CNY: Double, val USD_CNY: Double, val THB_CNY: Double,
        val TWD_CNY: Double, val HKD_CNY: Double, val VND_CNY: Double, val IDR_CNY: Double,
        val PHP_CNY: Double, val BUK_CNY: Double, val LAK_CNY: Double, val BRL_CNY: Double
    )
}
