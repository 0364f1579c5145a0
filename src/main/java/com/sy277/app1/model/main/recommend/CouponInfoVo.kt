package com.sy277.app1.model.main.recommend

/**
 * A coupon a game offers; status 10: claimed by the user.
 */
class CouponInfoVo(val coupon_id: Int?) {
    var amount: Int? = null
    var use_cdt_2: String? = null
    /**
     * status may be null. Comparing it with == 10 then counts as not claimed, where unboxing would
     * throw.
     */
    var status: Int? = null
}
