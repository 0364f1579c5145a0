package com.sy277.app.base;

import android.os.Bundle;

import com.sy277.app.R;

/**
 * A page that is, so far, its title bar (layout_common_title) over an empty content view.
 */
public abstract class TitlePageFragment extends BaseFragment {

    protected abstract int getTitleRes();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_title_page;
    }

    @Override
    protected int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public Object getStateEventKey() {
        // Null: this page has no state event key.
        return null;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        // The content is shown at once, because this page loads nothing first.
        showSuccess();
        initActionBackBarAndTitle(getS(getTitleRes()));
    }
}
