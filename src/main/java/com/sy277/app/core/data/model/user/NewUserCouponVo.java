/*
 * A reply listing the coupons given to a new user: data holds coupon_list, and each entry has a
 * name and an amount.
 */
package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

public class NewUserCouponVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListDataBean> coupon_list;

        public List<ListDataBean> getCoupon_list() {
            return coupon_list;
        }
    }

    public static class ListDataBean {
        private String coupon_name;
        /**
         * The amount arrives as text, so callers must parse it before doing arithmetic.
         */
        private String amount;

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getAmount() {
            return amount;
        }
    }
}
