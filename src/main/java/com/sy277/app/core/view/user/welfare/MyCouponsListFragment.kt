/*
 * Fetches the user's coupons through CommunityViewModel on first view and on each refresh,
 * replacing the whole list every time. Coupon rows and an empty-state row are bound to their
 * holders by class. Loading more is turned off because the list arrives in one reply.
 */
package com.sy277.app.core.view.user.welfare

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.data.model.welfare.MyCouponsListVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.user.welfare.holder.CouponsItemHolder
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.community.CommunityViewModel

/**
 * The user's coupons; a tap shows how to use one.
 */
class MyCouponsListFragment : BaseListFragment<CommunityViewModel>() {

    /**
     * Rows are matched to holders by class, so the data must be MyCouponsListVo.DataBean items or
     * an EmptyDataVo placeholder.
     */
    override fun createAdapter() = BaseRecyclerAdapter.Builder<Any>()
        .bind(MyCouponsListVo.DataBean::class.java, CouponsItemHolder(_mActivity))
        .bind(EmptyDataVo::class.java, EmptyItemHolder(_mActivity))
        .build().setTag(R.id.tag_fragment, this)

    override fun createLayoutManager() = LinearLayoutManager(_mActivity)

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.wodedaijinquan))
        setLoadingMoreEnabled(false)
        getData()
    }

    override fun onRefresh() {
        super.onRefresh()
        getData()
    }

    private fun getData() {
        mViewModel?.getMyCouponsList(object : OnBaseCallback<MyCouponsListVo>() {
            // Runs on any outcome, so the loading state and refresh indicator end even when the
            // request fails.
            override fun onAfter() {
                showSuccess()
                refreshAndLoadMoreComplete()
            }

            override fun onSuccess(data: MyCouponsListVo?) {
                if (data == null) return
                // A null reply or a failed state leaves the old rows in place. Only the failure
                // shows a toast.
                if (!data.isStateOK) return ToastT.error(data.msg)
                clearData()
                // A null or empty list is replaced by a single placeholder row, so the list is
                // never left blank.
                if (data.data.isNullOrEmpty()) addData(EmptyDataVo(R.mipmap.img_empty_data_2)) else addAllData(data.data)
                notifyData()
            }
        })
    }
}
