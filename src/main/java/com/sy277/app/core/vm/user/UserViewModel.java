/*
 * Passes the signed-in user's requests to the UserRepository in mRepository: paged currency
 * records, nickname and avatar changes, exchange-code activation and listing, extra info, coupon
 * count, the stopped-service list, SMS codes and SMS login. Every method checks mRepository first
 * and does nothing when it is null, and the listener is then never invoked. Otherwise the
 * repository reports back through the OnNetWorkListener.
 */
package com.sy277.app.core.vm.user;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sy277.app.core.data.repository.user.UserRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;
import com.sy277.app1.model.exchange.ExchangeItemDataVo;

import java.io.File;
import java.util.List;

public class UserViewModel extends BaseViewModel<UserRepository> {
    /**
     * Because the field is static, every instance shares one list and it outlives any single view
     * model. It starts as null, so readers must check it before use.
     */
    public static List<ExchangeItemDataVo> exchangeLists = null;

    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    public void getCurrencyListData(int page, OnNetWorkListener listener) {
        if (mRepository != null) {
            // page is passed through unchanged; this class applies no bounds or paging rules.
            mRepository.getCurrencyListData(page, listener);
        }
    }

    public void modifyNickName(String nickName, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.modifyNickName(nickName, listener);
        }
    }

    public void uploadUserIcon(File file, OnNetWorkListener listener) {
        if (mRepository != null) {
            // The file is passed as given; nothing here checks that it exists or can be read.
            mRepository.uploadUserIcon(file, listener);
        }
    }

    public void exchangeActivate(String code, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.exchangeActivate(code, listener);
        }
    }

    public void exchangeList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.exchangeList(listener);
        }
    }

    public void getExtendsInfo(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getExtendsInfo(listener);
        }
    }

    public void getCouponCount(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCouponCount(listener);
        }
    }

    public void getStopServiceList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getStopServiceList(listener);
        }
    }

    public void getCode(String username, int type, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCode(username, type, listener);
        }
    }

    public void mobileLogin(String username, String smsCode, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.mobileLogin(username, smsCode, listener);
        }
    }
}
