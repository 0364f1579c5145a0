package com.sy277.app.core.data.model.pay;

/**
 * A banner of the recharge screen: slider_id "1" the activity list, "2" the pay-day bonus;
 * page_type tells where it leads (vip_center, vip_day, coupon).
 */
public class RechargeSlider {
    public String pic;
    public String goods_id;
    public String jump_target;
    public String page_type;
    /**
     * Text, not a number: compare with "1" or "2" as strings.
     */
    private String slider_id;

    public String getSlider_id() {
        return slider_id;
    }
}
