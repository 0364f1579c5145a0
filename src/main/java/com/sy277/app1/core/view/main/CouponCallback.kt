/*
 * On a good reply it sets the coupon's status to 10, the value the coupon rows of LDGameItemHolder
 * check. It then shows a success toast and runs redraw. On a bad reply it toasts the server's
 * message, and a null reply does nothing. The second constructor redraws through the page's
 * notifyData.
 */
package com.sy277.app1.core.view.main

import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.model.main.recommend.CouponInfoVo

/**
 * The reply to a coupon claim of a page: a claimed coupon shows as such (redraw).
 */
open class CouponCallback(private val coupon: CouponInfoVo, private val redraw: () -> Unit) : OnBaseCallback<BaseVo>() {

    constructor(coupon: CouponInfoVo, page: NewMainGamePageFragment) : this(coupon, page::notifyData)

    override fun onSuccess(data: BaseVo?) {
        if (data == null) return
        if (data.isStateOK) {
            coupon.status = 10
            ToastT.success(BaseApp.instance(), R.string.lingquchenggong)
            redraw()
        } else {
            ToastT.error(data.msg)
        }
    }
}
