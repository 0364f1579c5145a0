package com.sy277.app.core.view.community.task;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Tasks that earn points.
 */
public class NewTaskCenterFragment extends TitlePageFragment {

    @Override
    protected int getTitleRes() {
        return R.string.renwuzhongxin;
    }
}
