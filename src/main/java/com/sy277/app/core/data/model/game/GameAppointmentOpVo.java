package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseResponseVo;

/**
 * The reply of a booking toggle: op "reserve" when the game is booked now (with the coupon that
 * comes with it), else cancelled.
 */
public class GameAppointmentOpVo extends BaseResponseVo<GameAppointmentOpVo.DataBean> {

    public static class DataBean {
        private String op;
        private CouponInfo coupon_info;

        /**
         * Compare with "reserve"; any other op, null included, means cancelled.
         */
        public String getOp() {
            return op;
        }

        public CouponInfo getCoupon_info() {
            return coupon_info;
        }
    }

    public static class CouponInfo {
        private String coupon_name;

        public String getCoupon_name() {
            return coupon_name;
        }
    }
}
