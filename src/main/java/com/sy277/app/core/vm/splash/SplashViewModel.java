/*
 * Starts splash-time requests on SplashRepository: general network data and two market-init calls,
 * one of them with a URL from the caller. No method checks mRepository for null.
 */
package com.sy277.app.core.vm.splash;

import android.app.Application;

import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.splash.MarketInitVo;
import com.sy277.app.core.data.repository.splash.SplashRepository;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.vm.BaseViewModel;

public class SplashViewModel extends BaseViewModel<SplashRepository> {

    public SplashViewModel(Application application) {
        super(application);
    }

    /**
     * Takes no callback, so no result comes back to the caller from here.
     */
    public void getNetWorkData() {
        mRepository.getNetWorkData();
    }

    /**
     * The ad platform's settings: the ad service is not rebuilt here and nothing reads them.
     */
    public void getAdControl(String platform) {
    }

    public void getAdControl1(String applicationId) {
    }

    public void get277MarketInit(OnBaseCallback<MarketInitVo> callback) {
        mRepository.getMarketInit(callback);
    }

    /**
     * The URL is passed on unchanged. The reply arrives as a BaseResponseVo wrapping a String.
     */
    public void getCustomMarketInit(String url, OnBaseCallback<BaseResponseVo<String>> callback) {
        mRepository.getCustomMarketInit(url, callback);
    }
}
