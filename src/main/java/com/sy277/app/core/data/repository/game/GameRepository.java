package com.sy277.app.core.data.repository.game;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.game.GameDataVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Games.
 */
public class GameRepository extends BaseRepository {

    public void getGameDetailInfo(int gameid, OnNetWorkListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("gameid", String.valueOf(gameid));
        post("getGameDetailInfo", params, GameDataVo.class, listener);
    }
}
