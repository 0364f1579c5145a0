package com.sy277.app.core.data.repository.main;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.search.GameSearchDataVo;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app1.model.main.recommend.LDIndexVo;

import java.util.Collections;
import java.util.HashMap;

/**
 * The home pages' games and the coupons they offer.
 */
public class BtGameRepository extends BaseRepository {

    public void getRecommendLDData(OnNetWorkListener listener) {
        post("getRecommendLDData", new HashMap<>(), LDIndexVo.class, listener);
    }

    /**
     * The search box's suggestion.
     */
    public void getGameSearchData(OnNetWorkListener listener) {
        post("getGameSearchData", new HashMap<>(), GameSearchDataVo.class, listener);
    }

    public void getCoupon(int couponId, OnNetWorkListener listener) {
        post("getCoupon", Collections.singletonMap("coupon_id", String.valueOf(couponId)), BaseVo.class, listener);
    }
}
