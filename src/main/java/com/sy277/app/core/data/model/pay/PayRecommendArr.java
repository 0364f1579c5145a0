package com.sy277.app.core.data.model.pay;

/**
 * A channel the user paid with before, offered as the fast-pay row.
 */
public class PayRecommendArr {
    /**
     * Boxed, so a field missing from the reply is null; unboxing it into an int throws.
     */
    private Integer paytype;
    private Integer paytypeCodeId;
    private Integer isSuccessPay;

    public Integer getPaytype() {
        return paytype;
    }

    public Integer getPaytypeCodeId() {
        return paytypeCodeId;
    }

    public Integer getIsSuccessPay() {
        return isSuccessPay;
    }
}
