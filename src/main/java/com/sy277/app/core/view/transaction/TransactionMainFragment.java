/*
 * A page that overrides only getTitleRes from TitlePageFragment, returning its title string
 * resource.
 */
package com.sy277.app.core.view.transaction;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Game accounts on sale.
 */
public class TransactionMainFragment extends TitlePageFragment {

    @Override
    protected int getTitleRes() {
        return R.string.zhanghaojiaoyi;
    }
}
