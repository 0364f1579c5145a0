/*
 * A titled page whose only own part is the xinyoumianfeiwan title string it gives
 * TitlePageFragment.
 */
package com.sy277.v21.ui;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * New games free to play.
 */
public class NewGameListFragment extends TitlePageFragment {

    @Override
    protected int getTitleRes() {
        return R.string.xinyoumianfeiwan;
    }
}
