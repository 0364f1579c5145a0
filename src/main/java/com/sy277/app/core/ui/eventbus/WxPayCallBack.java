package com.sy277.app.core.ui.eventbus;

/**
 * The outcome of a WeChat payment: return_code SUCCESS, FAIL or CANCEL.
 */
public class WxPayCallBack {
    /**
     * Kept as the plain string; nothing here checks that it is one of the three values.
     */
    public final String return_code;

    public WxPayCallBack(String return_code) {
        this.return_code = return_code;
    }
}
