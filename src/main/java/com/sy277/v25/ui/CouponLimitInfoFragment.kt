/*
 * Shows a three-column grid of coupon-limited games beneath a search header. initView adds the
 * header, turns off load-more and pull refresh, and loads the full list with no keyword. The
 * search button loads a list filtered by the trimmed game name. The full list is cached in mData,
 * and emptying the search box puts that cached list back without a new request. getGameList
 * accepts at most one call per 500 ms and hides or shows the header's empty view around each
 * request.
 */
package com.sy277.v25.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.databinding.HeaderCouponLimitBinding
import com.sy277.v25.holder.CouponLimitGameHolder

class CouponLimitInfoFragment : BaseListFragment<GameViewModel>() {
    var hvb: HeaderCouponLimitBinding? = null

    /**
     * Holds the last non-empty result of a load with no keyword. It stays null until such a load
     * succeeds, and it is put back on screen when the search box is emptied.
     */
    var mData: List<GameInfoVo>? = null

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>().bind(GameInfoVo::class.java, CouponLimitGameHolder(_mActivity)).build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(_mActivity,3)
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle("代金券限制使用说明")
        hvb = HeaderCouponLimitBinding.inflate(layoutInflater)
        hvb?.btnSearch?.setOnClickListener {
            // The text is trimmed, so a box holding only spaces counts as empty and shows the
            // error toast instead of searching.
            val key =  hvb?.etSearch?.text?.trim()?.toString() ?: ""
            if (key.isNotEmpty()) {
                this.getGameList(key)
            } else {
                ToastT.error("请输入游戏名称。")
            }
        }
        addHeaderView(hvb?.root)
        setLoadingMoreEnabled(false)
        setPullRefreshEnabled(false)
        showSuccess()
        getGameList()
    }

    /**
     * Time of the last accepted call in epoch milliseconds. It starts at 0, so the first call
     * always passes the throttle.
     */
    private var lastClick = 0L
    private fun getGameList(keyword:String? = null){
        val click = System.currentTimeMillis()
        // For example, after a call accepted at 1000 ms, a call at 1400 ms is only 400 ms later
        // and gets the warning toast, while a call at 1600 ms is accepted.
        if (click-lastClick>500){
            lastClick = click
            hvb?.llEmpty?.visibility = View.GONE
            // Adds one more watcher on each accepted call. Each watcher, when the box becomes
            // empty, hides the empty view and shows mData again.
            hvb?.etSearch?.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (s?.length==0){
                        hvb?.llEmpty?.visibility = View.GONE
                        clearData()
                        setData(mData)
                        notifyData()
                    }

                }

            })
            // Always requests page 1, and a null keyword asks for the unfiltered list.
            mViewModel?.getLimitCouponGameList(keyword,1,object :OnBaseCallback<GameListVo>(){
                override fun onBefore() {
                    super.onBefore()
                    hvb?.llEmpty?.visibility = View.GONE
                }

                override fun onAfter() {
                    super.onAfter()
                    showSuccess()
                }

                override fun onSuccess(vo: GameListVo?) {
                    // A null response, or one that is not isStateOK, changes nothing on screen.
                    if (vo!=null&&vo.isStateOK){
                        val list = vo.data
                        if (list.isNullOrEmpty()){
                            ToastT.error("未检索到您需要的结果。")
                            clearData()
                            notifyData()
                            hvb?.llEmpty?.visibility = View.VISIBLE
                        }else{
                            // Only results loaded with no keyword are cached, so a search never
                            // replaces the list that emptying the box restores.
                            if (keyword.isNullOrEmpty()) mData = list
                            setData(list)
                            notifyData()
                        }
                    }
                }
            })
        }else{
            ToastT.warning("请勿频繁点击。")
        }

    }

    override fun getStateEventKey(): Void? {
        return null
    }

    override fun isAddStatusBarLayout(): Boolean {
        return true
    }
}
