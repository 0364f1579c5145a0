package com.sy277.app1.core.view.game;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * New games: type 1 those just out, 0 those to book.
 */
public class GameBookFragment extends TitlePageFragment {

    public static GameBookFragment newInstance(int type) {
        GameBookFragment fragment = new GameBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return requireArguments().getInt("type") == 1 ? R.string.xinyoushoufa : R.string.xinyouyuyue;
    }
}
