package com.sy277.app.core.data.model.game;

import com.sy277.app1.model.main.recommend.CouponInfoVo;

import java.util.List;

/**
 * A game.
 */
public class GameInfoVo {
    private String client_package_name;
    private String game_download_url;
    private List<CouponInfoVo> coupon_list;

    public String getClient_package_name() {
        return client_package_name;
    }

    public String getGame_download_url() {
        return game_download_url;
    }

    public List<CouponInfoVo> getCoupon_list() {
        return coupon_list;
    }
}
