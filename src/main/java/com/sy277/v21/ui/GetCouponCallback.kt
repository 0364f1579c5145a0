package com.sy277.v21.ui

import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.model.main.recommend.CouponInfoVo

/**
 * The reply to a coupon claim of the discount page: a claimed coupon shows as such.
 */
class GetCouponCallback(private val c: CouponInfoVo, private val f: NewDiscountFragment) : OnBaseCallback<BaseVo>() {
    override fun onSuccess(data: BaseVo?) {
        if (data == null) return
        if (data.isStateOK) {
            c.status = 10
            ToastT.success(f.getS(R.string.lingquchenggong))
            f.notifyData()
        } else {
            ToastT.error(data.msg)
        }
    }
}
