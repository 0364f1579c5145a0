/*
 * Shows only the rebate-application title through TitlePageFragment and adds no content of its
 * own.
 */
package com.sy277.app1.core.view.rebate;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Applying for rebates.
 */
public class AutoRebateFragment extends TitlePageFragment {

    @Override
    protected int getTitleRes() {
        return R.string.shenqingfanli;
    }
}
