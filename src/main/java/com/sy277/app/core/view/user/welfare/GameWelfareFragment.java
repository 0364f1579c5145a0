/*
 * A titled page with a factory that stores a page index under the "index" argument.
 */
package com.sy277.app.core.view.user.welfare;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * The user's gift cards and coupons of games.
 */
public class GameWelfareFragment extends TitlePageFragment {

    /**
     * The index is only put into the arguments. This class never reads it.
     */
    public static GameWelfareFragment newInstance(int index) {
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.wodelibao;
    }
}
