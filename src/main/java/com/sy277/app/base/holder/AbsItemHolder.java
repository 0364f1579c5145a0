/*
 * One instance serves every row of its kind. For each new view, the adapter calls initView and
 * then createViewHolder. For each bind it calls bindItem, which casts the holder and item
 * unchecked before onBindViewHolder.
 */
package com.sy277.app.base.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.sy277.app.base.BaseFragment;

/**
 * Shows one kind of item (T) of a BaseRecyclerAdapter.
 */
public abstract class AbsItemHolder<T, VH extends AbsHolder> {
    protected Context mContext;
    protected BaseFragment _mFragment;
    private SparseArray<Object> tags = new SparseArray<>();

    public AbsItemHolder(Context context) {
        mContext = context;
    }

    public abstract int getLayoutResId();

    public abstract VH createViewHolder(View view);

    protected abstract void onBindViewHolder(VH holder, T item);

    /**
     * The item's view was made.
     */
    public void initView(View view) {
    }

    public void onViewDetachedFromWindow(VH holder) {
    }

    public SparseArray<Object> getTags() {
        return tags;
    }

    /**
     * The adapter's tags; the owning fragment is the one under R.id.tag_fragment.
     */
    public void setTags(SparseArray<Object> tags, int fragmentKey) {
        // Held by reference, so the adapter's later puts show here, but _mFragment changes only on
        // the next setTags call.
        this.tags = tags;
        Object fragment = tags.get(fragmentKey);
        // An entry that is not a BaseFragment, or no entry at all, leaves _mFragment null.
        _mFragment = fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    protected String getS(int resId) {
        return mContext.getResources().getString(resId);
    }

    @SuppressWarnings("unchecked")
    public void bindItem(AbsHolder holder, Object item) {
        onBindViewHolder((VH) holder, (T) item);
    }
}
