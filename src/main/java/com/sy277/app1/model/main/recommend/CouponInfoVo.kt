package com.sy277.app1.model.main.recommend

/**
 * A coupon a game offers.
 */
class CouponInfoVo(val coupon_id: Int?)
