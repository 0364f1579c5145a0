package com.sy277.app.core.view.coupon

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.coupon.CouponTitleVo
import com.sy277.app.core.view.coupon.holder.CouponTitleHolder

/**
 * The coupon centre: its sections, each title with its action (CouponTitleVo types 1 to 5); no
 * coupons are listed under them.
 */
class CouponFragment : BaseListFragment<Any>() {

    companion object {
        /**
         * The page is the same whatever the flag.
         */
        @JvmStatic
        fun newInstance(flag: Boolean) = CouponFragment()
    }

    override fun createAdapter() = BaseRecyclerAdapter.Builder<Any>()
        .bind(CouponTitleVo::class.java, CouponTitleHolder(_mActivity))
        .build().setTag(R.id.tag_fragment, this)

    override fun createLayoutManager() = LinearLayoutManager(_mActivity)

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.lingquanzhongxin))
        // The list is filled once, with no request, so pull-to-refresh and load-more stay off.
        setPullRefreshEnabled(false)
        setLoadingMoreEnabled(false)
        // The content is shown at once, since nothing is loaded.
        showSuccess()
        // Adds the five section titles in order, types 1 to 5, one CouponTitleVo each.
        for (type in 1..5) addData(CouponTitleVo(type))
        notifyData()
    }
}
