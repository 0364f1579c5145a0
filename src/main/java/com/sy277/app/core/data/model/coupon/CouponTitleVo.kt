package com.sy277.app.core.data.model.coupon

/**
 * A section title of the coupon centre: 1 limited-time grab, 2 member deals, 3 points exchange,
 * 4 weekly and 5 monthly claims.
 */
class CouponTitleVo(val type: Int)
