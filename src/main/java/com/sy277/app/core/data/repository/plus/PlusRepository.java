/*
 * Requests the PLUS centre and places PLUS and coupon-pack orders. userVipCenter pairs the
 * caller's listener with a step that hands a good reply's plan list to PlusDialogHelper. vipOrder
 * and buyCoupon each put their own key into a fresh form and pass it to order. order adds the pay
 * type and currency and reads the reply as OnPayCallback.REPLY.
 */
package com.sy277.app.core.data.repository.plus;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.inner.OnPayCallback;
import com.sy277.app1.core.view.dlg.PlusDialogHelper;
import com.sy277.app1.model.plus.PlusPageVo;

import java.util.HashMap;
import java.util.Map;

/**
 * The PLUS centre (plans, channels, rates), PLUS orders and coupon-pack orders.
 */
public class PlusRepository extends BaseRepository {

    /**
     * The PLUS centre; its plans are kept for PlusDialogHelper.setGoodsId.
     */
    public void userVipCenter(OnNetWorkListener listener) {
        post("userVipCenter", new HashMap<>(), PlusPageVo.class, then(listener, (PlusPageVo data) -> {
            // setPlans is called only for an OK reply with data, so a failed load does not touch
            // the plans PlusDialogHelper already has.
            if (data != null && data.isStateOK() && data.getData() != null) {
                PlusDialogHelper.Companion.setPlans(data.getData().getVip_list());
            }
        }));
    }

    public void vipOrder(int type, int payType, String currency, OnNetWorkListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        order("vipOrder", params, payType, currency, listener);
    }

    public void buyCoupon(int goodsId, int payType, String currency, OnNetWorkListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", String.valueOf(goodsId));
        order("buyCoupon", params, payType, currency, listener);
    }

    private void order(String api, Map<String, String> params, int payType, String currency, OnNetWorkListener listener) {
        // The caller's map is filled in place, which is why each public method builds a new
        // mutable HashMap rather than an immutable one.
        params.put("paytype", String.valueOf(payType));
        params.put("currency", currency);
        post(api, params, OnPayCallback.REPLY, listener);
    }
}
