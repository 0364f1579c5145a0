package com.sy277.app.core.inner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.pay.PayH5UrlVo;
import com.sy277.app.core.data.model.pay.PayUrlVo;
import com.sy277.app.core.data.model.user.PayInfoVo;

import java.lang.reflect.Type;

/**
 * Hears of an order: the server says how it is paid (data.pay_way): "app" in a pay app
 * (onCNPay), "h5" on a page in the outside browser (onCNH5Pay), else on a page in the app
 * (onURLPay, which also gets a reply asking for real-name verification); a refused order goes
 * to onPayFailed.
 */
public abstract class OnPayCallback extends OnBaseCallback<BaseResponseVo<JsonObject>> {
    /**
     * The type an order's reply is read into.
     */
    public static final Type REPLY = new TypeToken<BaseResponseVo<JsonObject>>() {
    }.getType();
    /**
     * One shared Gson. It only converts the reply tree, so it needs no settings.
     */
    private static final Gson gson = new Gson();

    @Override
    public void onSuccess(BaseResponseVo<JsonObject> reply) {
        // A missing data object or a missing pay_way gives "", which ends in onURLPay.
        JsonElement way = reply.getData() == null ? null : reply.getData().get("pay_way");
        String payWay = way == null ? "" : way.getAsString();
        // The whole reply, state and msg included, is re-read as the chosen pay type, so that type
        // sees the same fields.
        JsonElement vo = gson.toJsonTree(reply);
        // An ID-check reply is not a failure; it goes on to the pay_way routing like an OK one.
        if (!reply.isStateOK() && !reply.isStateIDCheck()) {
            onPayFailed(reply.getMsg());
        } else if ("app".equals(payWay)) {
            onCNPay(gson.fromJson(vo, PayInfoVo.class));
        } else if ("h5".equals(payWay)) {
            onCNH5Pay(gson.fromJson(vo, PayH5UrlVo.class));
        } else {
            onURLPay(gson.fromJson(vo, PayUrlVo.class));
        }
    }

    public void onPayFailed(String msg) {
    }

    public void onCNPay(PayInfoVo data) {
    }

    public void onCNH5Pay(PayH5UrlVo data) {
    }

    public void onURLPay(PayUrlVo data) {
    }
}
