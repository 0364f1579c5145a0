/*
 * Requests the signed-in user's own data and makes changes to it: 代币 records, nickname, avatar
 * upload, exchange codes, the Me tab's extras, the coupon count and the stop-service list. It
 * extends LoginRepository, so these methods sit beside the login requests on the same object.
 * One-value forms are built by the private param helper, and the rest send an empty map. Every
 * reply type is a plain class passed straight to post.
 */
package com.sy277.app.core.data.repository.user;

import android.util.Base64;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.activity.ActivityInfoListVo;
import com.sy277.app.core.data.model.user.CurrencyListVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app1.model.exchange.ExchangeListVo;
import com.sy277.app1.model.exchange.ExchangeVo;
import com.sy277.app1.model.me.CouponNumVo;
import com.sy277.app1.model.me.ExtendsVo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

/**
 * The user's own data: 代币 records, nickname and avatar, exchange codes, the "Me" tab's extras;
 * SMS codes and mobile login as LoginRepository has them.
 */
public class UserRepository extends LoginRepository {

    public void getCurrencyListData(int page, OnNetWorkListener listener) {
        post("getCurrencyListData", param("page", String.valueOf(page)), CurrencyListVo.class, listener);
    }

    public void modifyNickName(String nickName, OnNetWorkListener listener) {
        post("modifyNickName", param("user_nickname", nickName), BaseVo.class, listener);
    }

    /**
     * Sends the picture as base64 in the form.
     */
    public void uploadUserIcon(File file, OnNetWorkListener listener) {
        // The whole file is read into memory at once. The try-with-resources block closes the
        // source even when reading fails.
        try (BufferedSource in = Okio.buffer(Okio.source(file))) {
            // NO_WRAP keeps the base64 on one line. Android's default flag inserts line breaks,
            // and this keeps them out of the form value.
            String image = Base64.encodeToString(in.readByteArray(), Base64.NO_WRAP);
            post("uploadUserIcon", param("image", image), BaseVo.class, listener);
        } catch (IOException e) {
            // A read failure reaches only the listener's onFailure, and no request is sent. This
            // method calls neither onBefore nor onAfter.
            if (listener != null) listener.onFailure(e.getMessage());
        }
    }

    public void exchangeActivate(String code, OnNetWorkListener listener) {
        post("exchangeActivate", param("code", code), ExchangeVo.class, listener);
    }

    public void exchangeList(OnNetWorkListener listener) {
        post("exchangeList", new HashMap<>(), ExchangeListVo.class, listener);
    }

    public void getExtendsInfo(OnNetWorkListener listener) {
        post("getExtendsInfo", new HashMap<>(), ExtendsVo.class, listener);
    }

    public void getCouponCount(OnNetWorkListener listener) {
        post("getCouponCount", new HashMap<>(), CouponNumVo.class, listener);
    }

    public void getStopServiceList(OnNetWorkListener listener) {
        post("getStopServiceList", new HashMap<>(), ActivityInfoListVo.class, listener);
    }

    /**
     * Each call returns a new mutable HashMap holding the single pair, so callers never share a
     * form.
     */
    private static Map<String, String> param(String name, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(name, value);
        return params;
    }
}
