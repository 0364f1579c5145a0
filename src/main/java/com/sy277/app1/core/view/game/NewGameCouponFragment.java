package com.sy277.app1.core.view.game;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * New games' coupons.
 */
public class NewGameCouponFragment extends TitlePageFragment {

    /**
     * The title bar's text is the resource returned here.
     */
    @Override
    protected int getTitleRes() {
        return R.string.xinyoulingquan;
    }
}
