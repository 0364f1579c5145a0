package com.sy277.app.core.view.community.integral;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * The user's points, earned and spent.
 */
public class IntegralDetailFragment extends TitlePageFragment {

    @Override
    protected int getTitleRes() {
        return R.string.jifenmingxi;
    }
}
