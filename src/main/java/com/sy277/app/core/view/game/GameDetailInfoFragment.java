package com.sy277.app.core.view.game;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * A game's detail (the older page).
 */
public class GameDetailInfoFragment extends TitlePageFragment {

    public static GameDetailInfoFragment newInstance(int gameid, int gameType) {
        return newInstance(gameid, gameType, false, "");
    }

    public static GameDetailInfoFragment newInstance(int gameid, int gameType, boolean isFromSdk, String sdkPackageName) {
        GameDetailInfoFragment fragment = new GameDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameid);
        bundle.putInt("game_type", gameType);
        bundle.putBoolean("isFromSDK", isFromSdk);
        bundle.putString("SDKPackageName", sdkPackageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.youxixiangqing;
    }
}
