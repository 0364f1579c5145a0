/*
 * Opens a titled game list. newInstance stores the game type and the genre id as strings under
 * game_type and genre_id, and Bundle accepts null for either.
 */
package com.sy277.app.core.view.classification;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * The games (of a genre, genre_id).
 */
public class GameCenterFragment extends TitlePageFragment {

    public static GameCenterFragment newInstance(String gameType, String genreId) {
        GameCenterFragment fragment = new GameCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_type", gameType);
        bundle.putString("genre_id", genreId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.youxizhongxin;
    }
}
