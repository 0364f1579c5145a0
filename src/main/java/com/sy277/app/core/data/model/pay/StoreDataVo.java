package com.sy277.app.core.data.model.pay;

import com.sy277.app.core.data.model.BaseResponseVo;

/**
 * The reply of getPayData: the recharge screen's store data.
 */
public class StoreDataVo extends BaseResponseVo<StoreDataBean> {
}
