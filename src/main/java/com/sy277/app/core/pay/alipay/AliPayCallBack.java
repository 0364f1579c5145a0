package com.sy277.app.core.pay.alipay;

/**
 * The outcome of an Alipay payment.
 */
public interface AliPayCallBack {
    void onAliPaySuccess();

    void onCancel();

    /**
     * resultStatus is the SDK's status code as text, or "" when none could be read.
     */
    void onFailure(String resultStatus);
}
