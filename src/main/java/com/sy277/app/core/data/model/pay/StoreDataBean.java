/*
 * The currency amount lists and the pay-type strings are public fields. Everything else is reached
 * through getters, which hand back the stored objects themselves, so a caller that edits a
 * returned list edits this bean.
 */
package com.sy277.app.core.data.model.pay;

import java.util.List;

/**
 * The recharge screen's store data: pay channels and their order, preset amounts per currency,
 * rates, the recommended channel and activities.
 */
public class StoreDataBean {
    public Integer paypalShow;
    public String wx_pay_type;
    public String ali_pay_type;
    /**
     * One list per currency code; any of them may be null when the reply leaves that currency out.
     */
    public List<Integer> cny, twd, credit, usd, myr, sgd, hkd, idr, thb, vnd, php, buk, khr, lak, brl;
    private List<RechargeAD> ad_list;
    private String recommend_text;
    private List<RechargeSlider> slider_ex;
    private List<RechargeRecommend> recommend_ex;
    private Float payment_days_ptb_mount;
    private List<Object> bank_list;
    /**
     * This field is boxed, so an absent index reads as null rather than 0, and unboxing it without
     * a check throws.
     */
    private Integer default_amount_index;
    private RateBean rateArr;
    private List<Integer> paySort;
    private List<PayRecommendArr> payRecommendArr;

    public List<RechargeAD> getAd_list() {
        return ad_list;
    }

    public String getRecommend_text() {
        return recommend_text;
    }

    public List<RechargeSlider> getSlider_ex() {
        return slider_ex;
    }

    public List<RechargeRecommend> getRecommend_ex() {
        return recommend_ex;
    }

    /**
     * payment_days_ptb_mount is the only field with a setter, so it can be overwritten after
     * parsing; the boxed Float may be null.
     */
    public Float getPayment_days_ptb_mount() {
        return payment_days_ptb_mount;
    }

    public void setPayment_days_ptb_mount(Float payment_days_ptb_mount) {
        this.payment_days_ptb_mount = payment_days_ptb_mount;
    }

    public List<Object> getBank_list() {
        return bank_list;
    }

    public Integer getDefault_amount_index() {
        return default_amount_index;
    }

    public RateBean getRateArr() {
        return rateArr;
    }

    public List<Integer> getPaySort() {
        return paySort;
    }

    public List<PayRecommendArr> getPayRecommendArr() {
        return payRecommendArr;
    }
}
