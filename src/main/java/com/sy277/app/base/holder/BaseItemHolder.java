package com.sy277.app.base.holder;

import android.content.Context;

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;

/**
 * An item holder whose taps lead where the server says (through its page's appJump).
 */
public abstract class BaseItemHolder<T, VH extends AbsHolder> extends AbsItemHolder<T, VH> {

    public BaseItemHolder(Context context) {
        super(context);
    }

    protected void appJump(AppBaseJumpInfoBean info) {
        // Without a fragment under R.id.tag_fragment, a tap does nothing rather than failing.
        if (_mFragment != null) _mFragment.appJump(info);
    }
}
