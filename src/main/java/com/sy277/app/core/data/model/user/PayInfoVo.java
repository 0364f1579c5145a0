package com.sy277.app.core.data.model.user;

import com.google.gson.annotations.SerializedName;
import com.sy277.app.core.data.model.BaseResponseVo;

/**
 * An order paid in a pay app: Alipay's order string (version v1/v2) or WeChat's pay request.
 */
public class PayInfoVo extends BaseResponseVo<PayInfoVo.DataBean> {

    public static class DataBean {
        public String version;
        public String pay_str;
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * "package" is a Java keyword, so the field takes another name and this maps it to the
         * reply's key.
         */
        @SerializedName("package")
        public String package_value;
        public String noncestr;
        /**
         * Kept as text, as the pay request takes it.
         */
        public String timestamp;
        public String sign;
    }
}
