package com.sy277.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.R;

import java.util.List;

/**
 * A page of one list (fragment_base_list: the common title bar over an XRecyclerView) whose items
 * the adapter of createAdapter shows; pulled down it refreshes, at its end it loads more.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseListFragment<T> extends BaseFragment<T> implements XRecyclerView.LoadingListener {
    // Set in initView; null before the view is created.
    protected XRecyclerView mRecyclerView;
    protected BaseRecyclerAdapter mDelegateAdapter;

    protected abstract BaseRecyclerAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle state) {
        // rootView exists at this point; createLayoutManager and createAdapter are called once per
        // view creation.
        super.initView(state);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(createLayoutManager());
        mDelegateAdapter = createAdapter();
        mRecyclerView.setAdapter(mDelegateAdapter);
        // This page receives onRefresh and onLoadMore; both do nothing unless overridden.
        mRecyclerView.setLoadingListener(this);
        // A page of a pager (a tab's page) has no title bar of its own.
        if (getParentFragment() != null) findViewById(R.id.ll_root_header).setVisibility(View.GONE);
    }

    // Gives null before onCreateView, or when the id is not in the layout.
    public <V extends View> V findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * The list was scrolled down: the bar over the page may go (up: showToolbar). The one bar these
     * are for, MainActivity's bottom bar, is not in the build yet, so here they do nothing.
     */
    public void hideToolbar() {
    }

    public void showToolbar() {
    }

    public void addHeaderView(View header) {
        // A null header is ignored.
        if (header != null) mRecyclerView.addHeaderView(header);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mRecyclerView.setPullRefreshEnabled(enabled);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mRecyclerView.setLoadingMoreEnabled(enabled);
    }

    // Ends both indicators together, whichever one was running.
    public void refreshAndLoadMoreComplete() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        mDelegateAdapter.setOnItemClickListener(listener);
    }

    // These all go to the adapter made in initView; before initView, mDelegateAdapter is null.
    public void addData(Object item) {
        mDelegateAdapter.addData(item);
    }

    public void addAllData(List<?> items) {
        mDelegateAdapter.addAllData(items);
    }

    public void setData(List<?> items) {
        mDelegateAdapter.setDatas(items);
    }

    public void clearData() {
        mDelegateAdapter.clear();
    }

    public void notifyData() {
        mDelegateAdapter.notifyDataSetChanged();
    }
}
