/*
 * A titled page whose only own part is the active648 title string it gives TitlePageFragment.
 */
package com.sy277.v21.ui;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * The 648 activity.
 */
public class Active648Fragment extends TitlePageFragment {

    @Override
    protected int getTitleRes() {
        return R.string.active648;
    }
}
