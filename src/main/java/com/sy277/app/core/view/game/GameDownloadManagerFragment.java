/*
 * A title page with a fixed title and no arguments.
 */
package com.sy277.app.core.view.game;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * The user's game downloads.
 */
public class GameDownloadManagerFragment extends TitlePageFragment {

    @Override
    protected int getTitleRes() {
        return R.string.xiazaiguanli;
    }
}
