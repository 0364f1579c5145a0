package com.sy277.app.core.data.model.pay;

/**
 * The recommended channel: num_id 1 a recommended offer, 2 the pay day; paytype_1 for mainland
 * users, paytype_2 for the others.
 */
public class RechargeRecommend {
    /**
     * Boxed, so a missing field reads null rather than 0; check before comparing with ==.
     */
    private Integer num_id;
    private Integer paytype_1;
    private Integer paytype_2;

    public Integer getNum_id() {
        return num_id;
    }

    public Integer getPaytype_1() {
        return paytype_1;
    }

    public Integer getPaytype_2() {
        return paytype_2;
    }
}
