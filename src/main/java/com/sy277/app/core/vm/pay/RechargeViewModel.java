/*
 * Passes the recharge screen's requests to RechargeRepository unchanged. Each request is dropped,
 * with its listener never called, when mRepository is null.
 */
package com.sy277.app.core.vm.pay;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sy277.app.core.data.repository.pay.RechargeRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;

public class RechargeViewModel extends BaseViewModel<RechargeRepository> {

    public RechargeViewModel(@NonNull Application application) {
        super(application);
    }

    public void getPayData(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getPayData(listener);
        }
    }

    /**
     * All payment fields go through as given and in the same order. amount and currency are
     * strings, so no number parsing or rounding happens here.
     */
    public void payDo(String wxPayType, String aliPayType, int payType, int payTypeCodeId, String amount, String currency, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.payDo(wxPayType, aliPayType, payType, payTypeCodeId, amount, currency, listener);
        }
    }

    public void getPaymentDaysPtb(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getPaymentDaysPtb(listener);
        }
    }
}
