/*
 * Routes home-page game requests to BtGameRepository and skips each one when mRepository is null.
 * Methods with a listener pass it through. getCacheRecommendData and getNoNeedSplitApkGameList
 * take none.
 */
package com.sy277.app.core.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sy277.app.core.data.repository.main.BtGameRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;
import com.sy277.app1.model.main.recommend.CouponInfoVo;

public class BtGameViewModel extends BaseViewModel<BtGameRepository> {

    public BtGameViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * gameType, page and order are forwarded unchanged for a paged game list.
     */
    public void getIndexPage(int gameType, int page, String order, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getIndexPage(gameType, page, order, listener);
        }
    }

    public void getRecommendData(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getRecommendData(listener);
        }
    }

    public void getCacheRecommendData() {
        if (mRepository != null) {
            mRepository.getCacheRecommendData();
        }
    }

    public void getNoNeedSplitApkGameList() {
        if (mRepository != null) {
            mRepository.getNoNeedSplitApkGameList();
        }
    }

    public void getRecommendLDData(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getRecommendLDData(listener);
        }
    }

    public void getGameSearchData(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameSearchData(listener);
        }
    }

    /**
     * When a repository exists, coupon must be non-null, because getCoupon_id is called on it
     * before the request. A null coupon id skips the request silently, so the listener is never
     * called.
     */
    public void getCoupon(CouponInfoVo coupon, OnNetWorkListener listener) {
        if (mRepository != null && coupon.getCoupon_id() != null) {
            mRepository.getCoupon(coupon.getCoupon_id(), listener);
        }
    }
}
