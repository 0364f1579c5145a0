package com.sy277.app.core.data.model.community.integral

import com.sy277.app.core.data.model.BaseResponseVo

/**
 * The points mall: the user's balance, the Plus offers and the coupons (goods) to exchange.
 */
class IntegralMallListVo : BaseResponseVo<IntegralMallListVo.DataBean>() {
    class DataBean {
        var integral = 0
        /**
         * Both lists are null when the reply leaves them out. integral is the user's balance.
         */
        var vip_list: List<VipInfoVo>? = null
        var coupon_list: List<CouponInfoVo>? = null
    }

    /**
     * goods_type 1 and 2 are coupons, 3 and 4 other goods; total_count 0: unlimited.
     */
    class CouponInfoVo {
        var coupon_id = 0
        var goods_type = 0
        var goods_pic: String? = null
        var coupon_name: String? = null
        var amount = 0
        var integral = 0
        var use_cdt: String? = null
        var expiry: String? = null
        var user_limit_count = 0
        var range: String? = null
        /**
         * With total_count 0 there is no limit, whatever get_count says.
         */
        var total_count = 0
        var get_count = 0
    }

    class VipInfoVo {
        var g_id = 0
        var goods_pic: String? = null
        var days = 0
        var integral = 0
        var total_count = 0
        var get_count = 0
    }
}
