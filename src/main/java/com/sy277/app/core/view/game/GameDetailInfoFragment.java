package com.sy277.app.core.view.game;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment;

/**
 * A game's detail (the older page).
 */
public class GameDetailInfoFragment extends TitlePageFragment {

    public static NewGameDetailInfoFragment newInstance(int gameid, int gameType) {
        // This opening is not from an SDK, so there is no package name.
        return newInstance(gameid, gameType, false, "");
    }

    /**
     * The detail is shown by the fuller page under the same arguments.
     */
    public static NewGameDetailInfoFragment newInstance(int gameid, int gameType, boolean isFromSdk, String sdkPackageName) {
        // Returns NewGameDetailInfoFragment, not this class.
        return NewGameDetailInfoFragment.Companion.newInstance(gameid, gameType, isFromSdk, sdkPackageName);
    }

    @Override
    protected int getTitleRes() {
        return R.string.youxixiangqing;
    }
}
