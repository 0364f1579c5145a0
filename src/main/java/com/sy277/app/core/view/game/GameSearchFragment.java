/*
 * A title page with a fixed title and no arguments.
 */
package com.sy277.app.core.view.game;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Searching the store's games.
 */
public class GameSearchFragment extends TitlePageFragment {

    @Override
    protected int getTitleRes() {
        return R.string.sousuoyouxi;
    }
}
