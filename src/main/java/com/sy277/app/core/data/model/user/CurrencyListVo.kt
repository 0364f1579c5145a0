package com.sy277.app.core.data.model.user

import com.sy277.app.core.data.model.BaseResponseVo

/**
 * A page of the user's 代币 records: the paid recharges.
 */
class CurrencyListVo : BaseResponseVo<List<CurrencyListVo.DataBean>>() {
    /**
     * order_id may be null; amount is a whole number.
     */
    class DataBean(val order_id: String?, val amount: Int)
}
