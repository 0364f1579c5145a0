/*
 * Builds a WeChat PayReq from the fields the server sent and sends it through a WeChat API object
 * registered with the build's WeChat app id. Only a refused hand-over is reported here: it posts a
 * FAIL WxPayCallBack under WXPAY_EVENT_CODE on the default EventBus.
 */
package com.sy277.app.utils.pay;

import android.app.Activity;

import com.sy277.app.AppBuildConfig;
import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.ui.eventbus.WxPayCallBack;
import com.sy277.app.receiver.WxPayReceiver;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the server's pay request to the WeChat app; when WeChat does not take it, the payment
 * has failed.
 */
public class WeChatPayInstance {
    private static final WeChatPayInstance instance = new WeChatPayInstance();

    public static WeChatPayInstance getInstance() {
        return instance;
    }

    public void startPay(Activity activity, PayInfoVo.DataBean data) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppBuildConfig.INSTANCE.getWX_APP_ID());
        // Each call creates a new API object, and it is registered with the app id before sendReq
        // is made.
        api.registerApp(AppBuildConfig.INSTANCE.getWX_APP_ID());
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.packageValue = data.package_value;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.sign = data.sign;
        // A true result only means WeChat took the request; the payment's outcome is not known at
        // this point.
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new EventCenter<>(WxPayReceiver.WXPAY_EVENT_CODE, new WxPayCallBack("FAIL")));
        }
    }
}
