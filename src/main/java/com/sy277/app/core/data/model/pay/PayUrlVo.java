package com.sy277.app.core.data.model.pay;

import com.sy277.app.core.data.model.BaseResponseVo;

/**
 * An order paid on a web page: pay_url is the page to open in the app.
 */
public class PayUrlVo extends BaseResponseVo<PayUrlVo.DataBean> {

    public static class DataBean {
        /**
         * The field name matches the reply's key; PayH5UrlVo reuses this DataBean.
         */
        public String pay_url;
    }
}
