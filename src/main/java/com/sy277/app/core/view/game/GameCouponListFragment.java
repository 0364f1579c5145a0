/*
 * Opens a titled coupon list. newInstance stores the game id as an int under the argument key
 * gameid.
 */
package com.sy277.app.core.view.game;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * The game's coupons.
 */
public class GameCouponListFragment extends TitlePageFragment {

    public static GameCouponListFragment newInstance(int gameid) {
        GameCouponListFragment fragment = new GameCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.youxidaijinquan;
    }
}
