/*
 * Each method posts one named request through BaseRepository.post, passing its parameters and the
 * reply class to parse into, and hands the result to the caller's listener.
 */
package com.sy277.app.core.data.repository.community;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.UserIntegralVo;
import com.sy277.app.core.data.model.community.integral.IntegralMallListVo;
import com.sy277.app.core.data.model.welfare.MyCouponsListVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.Collections;
import java.util.HashMap;

/**
 * The points mall and the user's coupons.
 */
public class CommunityRepository extends BaseRepository {

    public void getIntegralMallData(OnNetWorkListener listener) {
        post("getIntegralMallData", new HashMap<>(), IntegralMallListVo.class, listener);
    }

    public void getUserIntegral(OnNetWorkListener listener) {
        post("getUserIntegral", new HashMap<>(), UserIntegralVo.class, listener);
    }

    /**
     * Ids are sent as strings in an immutable one-entry map; requests with no input send an empty
     * HashMap.
     */
    public void exchangeCoupon(int couponId, OnNetWorkListener listener) {
        post("exchangeCoupon", Collections.singletonMap("coupon_id", String.valueOf(couponId)), BaseVo.class, listener);
    }

    /**
     * The goods id is sent under the key g_id; both exchanges parse only a BaseVo status reply.
     */
    public void exchangeVip(int goodsId, OnNetWorkListener listener) {
        post("exchangeVip", Collections.singletonMap("g_id", String.valueOf(goodsId)), BaseVo.class, listener);
    }

    public void getMyCouponsList(OnNetWorkListener listener) {
        post("getMyCouponsList", new HashMap<>(), MyCouponsListVo.class, listener);
    }
}
