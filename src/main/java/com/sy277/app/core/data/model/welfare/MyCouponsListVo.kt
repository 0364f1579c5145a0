package com.sy277.app.core.data.model.welfare

import com.sy277.app.core.data.model.BaseResponseVo

/**
 * The user's coupons.
 */
class MyCouponsListVo : BaseResponseVo<List<MyCouponsListVo.DataBean>>() {

    /**
     * status 0: to use, 1: used, 2: past due; gameid 0: not tied to one game.
     */
    class DataBean {
        var status = 0
        var coupon_name: String? = null
        /**
         * Stored as a Double and reads 0.0 when absent.
         */
        var amount = 0.0
        var expiry: String? = null
        var use_cdt: String? = null
        var range: String? = null
        /**
         * 0 also marks a coupon not tied to one game.
         */
        var gameid = 0
        var game_type = 0
    }
}
