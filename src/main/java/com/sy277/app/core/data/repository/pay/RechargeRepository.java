/*
 * Requests the recharge screen's store data and the pay-day reward, and places recharge orders.
 * getPayData also starts a second, independent request for the PLUS centre, and PlusRepository
 * stores its plans for the pay-day dialog. payDo builds the order form and reads the reply as
 * OnPayCallback.REPLY, so an OnPayCallback listener can route it by pay way.
 */
package com.sy277.app.core.data.repository.pay;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.pay.StoreDataVo;
import com.sy277.app.core.data.repository.plus.PlusRepository;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.inner.OnPayCallback;
import com.sy277.app1.model.plus.PlusPageVo;

import java.util.HashMap;
import java.util.Map;

/**
 * The recharge screen's store data, recharge orders and the pay-day reward.
 */
public class RechargeRepository extends BaseRepository {

    /**
     * The store data; the PLUS plans are loaded with it, for the pay-day dialog's PLUS banner.
     */
    public void getPayData(OnNetWorkListener listener) {
        post("getPayData", new HashMap<>(), StoreDataVo.class, listener);
        // The two requests run independently, with no order between them. The empty onSuccess is
        // enough because userVipCenter stores the plans itself. A failure of this request still
        // shows an error toast.
        new PlusRepository().userVipCenter(new OnBaseCallback<PlusPageVo>() {
            @Override
            public void onSuccess(PlusPageVo data) {
            }
        });
    }

    public void payDo(String wxPayType, String aliPayType, int payType, int payTypeCodeId, String amount, String currency, OnNetWorkListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("wx_pay_type", wxPayType);
        params.put("ali_pay_type", aliPayType);
        // Every form value is text: the two ints are converted with String.valueOf, while amount
        // and currency go in exactly as given.
        params.put("paytype", String.valueOf(payType));
        params.put("paytype_code_id", String.valueOf(payTypeCodeId));
        params.put("amount", amount);
        params.put("currency", currency);
        post("payDo", params, OnPayCallback.REPLY, listener);
    }

    public void getPaymentDaysPtb(OnNetWorkListener listener) {
        post("getPaymentDaysPtb", new HashMap<>(), BaseVo.class, listener);
    }
}
