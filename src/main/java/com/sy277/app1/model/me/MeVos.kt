package com.sy277.app1.model.me

import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/**
 * How many coupons the user has to use.
 */
class CouponNumVo : BaseResponseVo<CouponNumVo.DataBean>() {
    /**
     * count_v arrives as a string, so parse it before any arithmetic. It may be null.
     */
    class DataBean(val count_v: String?)
}

/**
 * The "Me" tab's extras: its banners.
 */
class ExtendsVo : BaseResponseVo<ExtendsVo.DataBean>() {
    class DataBean(val user_banner: List<ExtendsBannerVo>?)
}

/**
 * pic, page_type and param may each be null.
 */
data class ExtendsBannerVo(val pic: String?, val page_type: String?, val param: AppBaseJumpInfoBean.ParamBean?)
