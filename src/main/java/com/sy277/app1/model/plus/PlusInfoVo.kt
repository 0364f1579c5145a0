package com.sy277.app1.model.plus

import com.sy277.app.core.data.model.BaseVo

/**
 * The user's PLUS state: level, expiry times (seconds) of both tiers, whether today's welfare is
 * claimed, and the member day's reward.
 */
class PlusInfoVo : BaseVo() {
    var data: DataBean? = null

    /**
     * et and et_vip are seconds. PlusScreen multiplies them by 1000 for milliseconds.
     */
    class DataBean(val vip_level: Int, val et: Long, val et_vip: Long, val is_get: Boolean, val plus_day: PlusDayBean?)
}
