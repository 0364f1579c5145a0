package com.sy277.app.core.data.model.pay;

import com.sy277.app.core.data.model.BaseResponseVo;

/**
 * An order paid on an H5 page opened in the outside browser.
 */
public class PayH5UrlVo extends BaseResponseVo<PayUrlVo.DataBean> {
}
