/*
 * The data holds the balance in integral, which is 0 until set.
 */
package com.sy277.app.core.data.model.community

import com.sy277.app.core.data.model.BaseResponseVo

/**
 * The user's points balance.
 */
class UserIntegralVo : BaseResponseVo<UserIntegralVo.DataBean>() {
    class DataBean {
        var integral = 0
    }
}
