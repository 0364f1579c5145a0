package com.sy277.app.core.data.model.coupon;

public class CouponListVo {

    /**
     * A coupon to claim; status 10: claimed.
     */
    public static class DataBean {
        public int coupon_id;
        public int amount;
        public String use_cdt_2;
        /**
         * Only the value 10 means claimed; other values are not told apart here.
         */
        public int status;
    }
}
