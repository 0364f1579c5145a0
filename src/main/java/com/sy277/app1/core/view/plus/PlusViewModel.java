/*
 * Lets screens reach the PLUS requests of PlusRepository: each method hands its arguments and
 * listener on unchanged.
 */
package com.sy277.app1.core.view.plus;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sy277.app.core.data.repository.plus.PlusRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;

public class PlusViewModel extends BaseViewModel<PlusRepository> {

    public PlusViewModel(@NonNull Application application) {
        super(application);
    }

    public void userVipCenter(OnNetWorkListener listener) {
        // With no repository the request is dropped and the listener is never called, so the
        // caller gets no callback at all.
        if (mRepository != null) {
            mRepository.userVipCenter(listener);
        }
    }

    public void vipOrder(int type, int payType, String currency, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.vipOrder(type, payType, currency, listener);
        }
    }

    /**
     * Same forwarding for a coupon purchase, keyed by goodsId.
     */
    public void buyCoupon(int goodsId, int payType, String currency, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.buyCoupon(goodsId, payType, currency, listener);
        }
    }
}
