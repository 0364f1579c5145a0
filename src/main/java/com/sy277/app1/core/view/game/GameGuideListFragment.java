package com.sy277.app1.core.view.game;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * The games' guides.
 */
public class GameGuideListFragment extends TitlePageFragment {

    @Override
    protected int getTitleRes() {
        return R.string.youxigonglue;
    }
}
