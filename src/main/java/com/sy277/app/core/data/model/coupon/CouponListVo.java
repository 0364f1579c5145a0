package com.sy277.app.core.data.model.coupon;

public class CouponListVo {

    public static class DataBean {
    }
}
