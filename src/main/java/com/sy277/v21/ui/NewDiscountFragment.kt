/*
 * Shows a list screen with a header image: it fetches recommendation data through the view model
 * and rebuilds the adapter with game sections and plaque entries in a fixed interleaved order.
 * Each fetch (first load or pull-to-refresh) runs getData, which sends the recommendation request
 * and a separate search-title request, with no ordering between them. The games field keeps the
 * pages from the latest response that carried them, and handleData reads it by index. The adapter
 * picks each row's holder from the runtime class of the item.
 */
package com.sy277.v21.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AdaptScreenUtils
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameSearchVo
import com.sy277.app.core.data.model.game.search.GameSearchDataVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.databinding.FragmentDiscountNewBinding
import com.sy277.app1.core.view.dlg.CouponDialogHelper
import com.sy277.app1.core.view.main.holder.LDGameItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGenreHolder
import com.sy277.app1.core.view.main.holder.RecommendTT1Holder
import com.sy277.app1.core.view.main.holder.RecommendTT2Holder
import com.sy277.app1.core.view.main.holder.RecommendTTGHolder
import com.sy277.app1.core.view.main.holder.RecommendTTHolder
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app1.model.main.recommend.LDDataVo
import com.sy277.app1.model.main.recommend.LDIndexVo
import com.sy277.app1.model.main.recommend.RMFLVo
import com.sy277.app1.model.main.recommend.RecommendPage
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app1.model.test.PlayerHolder
import com.sy277.app1.model.test.PlayerUrlVo
import kotlin.math.roundToInt

class NewDiscountFragment : BaseFragment<BtGameViewModel>() {
    /**
     * Holds the pages from the latest response that carried f_zk_game_manage. A response without
     * it leaves the earlier pages here, and handleData reuses them.
     */
    private val games: MutableList<RecommendPage> = ArrayList()
    lateinit var adapter: BaseRecyclerAdapter<Any>
    lateinit var vb: FragmentDiscountNewBinding

    var isTitleShow = false
    private var linearLayoutManager: LinearLayoutManager? = null
    private var searchTitle = ""
    private var gameSearchVo: GameSearchVo? = null

    /**
     * Binds each item class to the holder that draws it, and attaches this fragment to the adapter
     * under R.id.tag_fragment.
     */
    fun createAdapter(): BaseRecyclerAdapter<Any> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(YXVo::class.java, LDGameItemHolder(context))
            .bind(
                RMFLVo::class.java,
                RecommendGenreHolder(context)
            )

            .bind(
                CP::class.java,
                RecommendTTHolder(context)
            )
            .bind(
                CPG::class.java,
                RecommendTTGHolder(context)
            )
            .bind(
                CP1::class.java,
                RecommendTT1Holder(context)
            )
            .bind(
                CP2::class.java,
                RecommendTT2Holder(context)
            )
            .bind(PlayerUrlVo::class.java, PlayerHolder(context))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_discount_new
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getStateEventKey(): Any? {
        return null
    }

    /**
     * The binding and adapter must exist before getData runs, because the response handler adds
     * items to the adapter and ends the refresh on vb.xRlv.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        vb = FragmentDiscountNewBinding.bind(rootView)
        adapter = createAdapter()
        vb.iBtnBack.setOnClickListener { pop() }
        vb.xRlv.layoutManager = createLayoutManager()
        vb.xRlv.adapter = adapter
        // Pull-to-refresh reloads everything through refresh(). Loading more is turned off, so
        // onLoadMore stays empty.
        vb.xRlv.setPullRefreshEnabled(true)
        vb.xRlv.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                refresh()
            }

            override fun onLoadMore() {}
        })
        vb.xRlv.setLoadingMoreEnabled(false)

        vb.xRlv.addHeaderView(
            getHeaderView(),
        )

        // Integer arithmetic: on a 1080-pixel-wide screen, 1080 * 435 / 750 = 626, then pt2Px(72)
        // is subtracted.
        val titleHeight: Int =
            ScreenUtil.getScreenWidth(_mActivity) * 435 / 750 - AdaptScreenUtils.pt2Px(72f)
        // The scroll listener gets this height, the fragment and the binding.
        vb.xRlv.addOnScrollListener(ScrollListener(titleHeight, this, vb))

        // CP rows and rows of other classes do nothing on click. CP1 and CP2 rows jump using their
        // page_type, and a null param gives null jump info.
        adapter.setOnItemClickListener { _, _, data ->
            if (data !is CP) {
                if (data is CP1) {
                    val bean = data.data
                    val jumpInfo = bean.param
                    appJump(AppBaseJumpInfoBean(bean.page_type, jumpInfo?.toJumpInfoBean()))
                } else if (data is CP2) {
                    val bean = data.data
                    val jumpInfo = bean.param
                    appJump(AppBaseJumpInfoBean(bean.page_type, jumpInfo?.toJumpInfoBean()))
                }
            }
        }
        getData()
    }

    /**
     * Full width with wrap_content height and adjustViewBounds, so the image height follows its
     * aspect ratio.
     */
    private fun getHeaderView(): View {
        val imageView = AppCompatImageView(_mActivity)
        imageView.adjustViewBounds = true
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imageView.setImageResource(R.mipmap.new_discount)
        imageView.layoutParams = layoutParams
        return imageView
    }

    /**
     * Also keeps the manager in linearLayoutManager for later position lookups.
     */
    fun createLayoutManager(): RecyclerView.LayoutManager {
        linearLayoutManager = LinearLayoutManager(_mActivity)
        return linearLayoutManager!!
    }

    fun refresh() {
        getData()
    }

    /**
     * onAfter stops both the refresh and load-more indicators whatever the outcome. A failure or
     * null body changes nothing, and a non-OK state only shows a toast with msg.
     */
    private fun getData() {
        getSearchGame()
        mViewModel?.getRecommendLDData(object : OnNetWorkListener<LDIndexVo> {
            override fun onAfter() {
                vb.xRlv.loadMoreComplete()
                vb.xRlv.refreshComplete()
            }

            override fun onBefore() {}
            override fun onSuccess(data: LDIndexVo?) {
                data?.let {
                    if (it.isStateOK()) {
                        handleData(it.data)
                    } else {
                        ToastT.error(it.msg)
                    }
                }
            }

            override fun onFailure(message: String?) {}
        })
    }

    /**
     * Skips an index past the end: with 3 pages, i = 3 gives 2 < 3 and returns. A page with a null
     * list adds nothing, and a null title becomes "".
     */
    private fun addGameData(i: Int) {
        if (games.size - 1 < i) return
        val page = games[i]
        val list = page.list
        list?.let { addData(YXVo(3, page.title ?: "", list, page.param)) }
    }

    /**
     * Adds without notifying; handleData notifies once after all additions.
     */
    private fun addData(data: Any?) {
        data?.let { adapter.addData(it) }
    }

    fun notifyData() {
        adapter.notifyDataSetChanged()
    }

    fun clearData() {
        adapter.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Null data leaves the current list untouched. Otherwise the list is cleared and rebuilt. The
     * order is game page 0, then plaque 2, game 1, plaque 3, and so on up to plaque 8, followed by
     * game pages 7 and 8. At most pages 0 to 8 are shown, and any missing page or plaque is simply
     * skipped.
     */
    private fun handleData(data: LDDataVo?) {
        data?.let {
            clearData()
            notifyData()

            //游戏位
            it.f_zk_game_manage?.let { pages ->
                games.clear()
                games.addAll(pages)
            }
            addGameData(0)

            // If f_zk_table_plaque is null, every plaque step is skipped and only game pages are
            // added.
            data.f_zk_table_plaque?.f_zk_table_plaque_2?.let { plaque -> addCPData(plaque) }

            addGameData(1)
            data.f_zk_table_plaque?.f_zk_table_plaque_3?.let { plaque -> addCPData(plaque) }
            addGameData(2)
            data.f_zk_table_plaque?.f_zk_table_plaque_4?.let { plaque -> addCPData(plaque) }

            addGameData(3)
            data.f_zk_table_plaque?.f_zk_table_plaque_5?.let { plaque -> addCPData(plaque) }
            addGameData(4)
            data.f_zk_table_plaque?.f_zk_table_plaque_6?.let { plaque -> addCPData(plaque) }

            addGameData(5)
            data.f_zk_table_plaque?.f_zk_table_plaque_7?.let { plaque -> addCPData(plaque) }
            addGameData(6)
            data.f_zk_table_plaque?.f_zk_table_plaque_8?.let { plaque -> addCPData(plaque) }
            addGameData(7)
            addGameData(8)
            // One refresh of the whole list after all rows are in place.
            notifyData()
        }
    }

    /**
     * tp_type 1, 2 and 3 wrap the plaque as CP1, CP2 and CPG. Type 4 uses only its pic, with null
     * becoming "".
     */
    private fun addCPData(t: TablePlaqueVo?) {
        t?.let {
            // A null type or any value outside 1 to 4 adds nothing.
            when (t.tp_type) {
                1 -> addData(CP1(t))
                2 -> addData(CP2(t))
                3 -> addData(CPG(t))
                4 -> addData(PlayerUrlVo(t.pic ?: ""))
            }
        }
    }

    /**
     * A null coupon does nothing. Status 10 opens a dialog whose action starts
     * MyCouponsListFragment in FragmentHolderActivity. Any other status sends a claim request
     * through the view model, and GetCouponCallback handles the reply.
     */
    fun getCoupon(c: CouponInfoVo?) {
        c?.let {
            if (it.status == 10) {
                CouponDialogHelper()
                    .showHasGetDialog(_mActivity) {
                        FragmentHolderActivity.startFragmentInActivity(
                            _mActivity, MyCouponsListFragment()
                        )
                    }
            } else {
                mViewModel.getCoupon(c, GetCouponCallback(it, this))
            }
        }
    }

    /**
     * Returns early with no layout manager. Beyond position 1 the view is always shown. At
     * positions 0 and 1 it stays hidden until that row's top has scrolled past heightP, and if
     * that row's view is not found, visibility is left as it was.
     */
    private fun actionSearchView(layoutManager: LinearLayoutManager?, mIvActionSearch: ImageView) {
        if (layoutManager == null) return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // With density 3 this is 174 px. A top of -100 gives 100 < 174, so the view is GONE; a top
        // of -200 makes it VISIBLE.
        val heightP = (58 * ScreenUtil.getScreenDensity(_mActivity)).toInt()
        if (firstVisiblePosition <= 1) {
            val childAt = layoutManager.findViewByPosition(firstVisiblePosition)
            if (childAt != null) if (heightP > 0 - childAt.top) {
                mIvActionSearch.visibility = View.GONE
            } else {
                mIvActionSearch.visibility = View.VISIBLE
            }
        } else {
            mIvActionSearch.visibility = View.VISIBLE
        }
    }

    /**
     * Only an OK response with non-null data changes searchTitle; a null s_best_title_show stores
     * "".
     */
    private fun getSearchGame() {
        mViewModel?.getGameSearchData(object : OnBaseCallback<GameSearchDataVo>() {
            override fun onSuccess(data: GameSearchDataVo?) {
                data?.let { vo ->
                    if (vo.isStateOK()) {
                        vo.data?.let { bean ->
                            searchTitle = bean.s_best_title_show ?: ""
                            // The title is always stored in searchTitle, but the view is updated only when
                            // gameSearchVo is already set.
                            gameSearchVo?.let {
                                gameSearchVo?.setGameSearch(searchTitle)
                                notifyData()
                            }
                        }
                    }
                }
            }
        })
    }
}
