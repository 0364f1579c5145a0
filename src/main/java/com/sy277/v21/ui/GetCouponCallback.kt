package com.sy277.v21.ui

import com.sy277.app1.core.view.main.CouponCallback
import com.sy277.app1.model.main.recommend.CouponInfoVo

/**
 * The reply to a coupon claim of the discount page.
 */
class GetCouponCallback(coupon: CouponInfoVo, page: NewDiscountFragment) : CouponCallback(coupon, page::notifyData)
