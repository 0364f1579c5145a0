package com.sy277.app.receiver;

/**
 * The WeChat pay result: it reaches the pages as an EventCenter of WXPAY_EVENT_CODE carrying a
 * WxPayCallBack.
 */
public class WxPayReceiver {
    /**
     * The code the pages match on EventCenter; WeChatPayInstance posts its FAIL under it.
     */
    public static final int WXPAY_EVENT_CODE = 0x2001;
}
