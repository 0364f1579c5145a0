package com.sy277.app.core.inner;

import com.sy277.app.core.pay.alipay.AliPayCallBack;

/**
 * The app's Alipay callbacks.
 */
public abstract class AbsAliPayCallback implements AliPayCallBack {
}
