/*
 * Holds process-wide cached data and flags in a singleton whose fields any caller may read or
 * overwrite, and picks a default game type from the frame list.
 */
package com.sy277.app1

import com.sy277.app.core.data.model.InitDataVo
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app1.model.main.recommend.RecommendIndexVo
import com.sy277.v21.data.VideoItemBean

/**
 * 本地数据模型
 */
object AppModel {
    var recommendDataVo: RecommendIndexVo? = null
    /**
     * 短视频缓存
     */
    var videoCache: List<VideoItemBean>? = null
    var couponCache: List<CouponListVo.DataBean>? = null
    /**
     * 扩展菜单缓存
     */
    var extendMenu: List<InitDataVo.MenuItem?>? = null

    var lastEvent: Long = 0
    /**
     * Assigning null is ignored and the previous value stays; each non-null value is printed
     * before it is stored.
     */
    var OAID: String? = ""
        set(value) {
            if (value != null) {
                println("OAID : $value")
                field = value
            }
        }
    var GAADID: String? = ""

    var isDownloadNeedLogin = true
    var isChinaIP = true
    var frame: List<Int>? = null

    /**
     * Returns the first entry of frame not equal to 1234, e.g. [1234, 3, 5] gives 3; a null, empty
     * or all-1234 list gives 1.
     */
    fun getFirstGameType(): Int {
        for (i in frame ?: ArrayList()) {
            if (i != 1234) return i
        }
        return 1
    }
}
