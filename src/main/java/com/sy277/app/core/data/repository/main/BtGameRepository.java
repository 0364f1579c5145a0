/*
 * Asks the server for the home tabs' data: pages of a game tab, the recommend and LD pages, and
 * the search box's suggestion. It also claims a coupon. Each method passes post an api name, its
 * form and the type the reply is read into, along with the caller's listener or an inner callback.
 * Two methods keep their replies instead of passing them on: getCacheRecommendData stores the
 * recommend page in AppModel, and getNoNeedSplitApkGameList refills the shared static list.
 */
package com.sy277.app.core.data.repository.main;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.game.search.GameSearchDataVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app1.AppModel;
import com.sy277.app1.core.data.model.game.HomePageVo;
import com.sy277.app1.model.main.recommend.LDIndexVo;
import com.sy277.app1.model.main.recommend.RecommendIndexVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The home pages' games and the coupons they offer.
 */
public class BtGameRepository extends BaseRepository {
    /**
     * The games whose package needs no splitting, as the start-up loaded them.
     */
    public static final List<GameInfoVo> noNeedSplitApkGames = new ArrayList<>();

    /**
     * A page of a home game tab (order "hot": the most played first).
     */
    public void getIndexPage(int gameType, int page, String order, OnNetWorkListener listener) {
        post("getIndexPage", params("game_type", gameType, "page", page, "order", order), HomePageVo.class, listener);
    }

    public void getRecommendData(OnNetWorkListener listener) {
        post("getRecommendData", new HashMap<>(), RecommendIndexVo.class, listener);
    }

    /**
     * Keeps the recommend page in AppModel.recommendDataVo, for the home tab to show at once.
     */
    public void getCacheRecommendData() {
        getRecommendData(new OnBaseCallback<RecommendIndexVo>() {
            @Override
            public void onSuccess(RecommendIndexVo data) {
                // A failed or non-OK reply leaves the page already held in AppModel as it is. A
                // request failure only shows OnBaseCallback's error toast.
                if (data != null && data.isStateOK()) AppModel.INSTANCE.setRecommendDataVo(data);
            }
        });
    }

    public void getNoNeedSplitApkGameList() {
        post("getNoNeedSplitApkGameList", new HashMap<>(), GameListVo.class, new OnBaseCallback<GameListVo>() {
            @Override
            public void onSuccess(GameListVo data) {
                // A reply without data returns before the list is cleared, so the games of the
                // last good load stay. An OK reply with an empty list does empty it.
                if (data == null || !data.isStateOK() || data.getData() == null) return;
                noNeedSplitApkGames.clear();
                noNeedSplitApkGames.addAll(data.getData());
            }
        });
    }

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
        // Unlike the other calls, the form is a one-entry immutable map with the id as text:
        // coupon 12 sends coupon_id "12". The reply is read only as a BaseVo, so the listener sees
        // just its state and message.
        post("getCoupon", Collections.singletonMap("coupon_id", String.valueOf(couponId)), BaseVo.class, listener);
    }
}
