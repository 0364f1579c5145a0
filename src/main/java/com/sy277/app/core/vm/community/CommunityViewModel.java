/*
 * Forwards community requests to CommunityRepository, passing each id and listener through
 * unchanged. These cover integral mall data, user integral, coupon and VIP exchange, and the
 * user's coupons. Every method checks mRepository first; when it is null the call does nothing and
 * the listener is never called.
 */
package com.sy277.app.core.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sy277.app.core.data.repository.community.CommunityRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;

public class CommunityViewModel extends BaseViewModel<CommunityRepository> {

    public CommunityViewModel(@NonNull Application application) {
        super(application);
    }

    public void getIntegralMallData(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getIntegralMallData(listener);
        }
    }

    public void getUserIntegral(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getUserIntegral(listener);
        }
    }

    public void exchangeCoupon(int couponId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.exchangeCoupon(couponId, listener);
        }
    }

    public void exchangeVip(int goodsId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.exchangeVip(goodsId, listener);
        }
    }

    /**
     * This is MyCouponsListFragment's data source. With a null repository none of that fragment's
     * callbacks run, onAfter included.
     */
    public void getMyCouponsList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getMyCouponsList(listener);
        }
    }
}
