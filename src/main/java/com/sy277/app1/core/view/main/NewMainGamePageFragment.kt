/*
 * Builds a scrolling recommendation home page from one RecommendDataVo response. A multi-type
 * adapter renders each data class with its own item view, and handleData flattens the response
 * into one ordered list of those items. The data comes from what AppModel already holds when the
 * view is first set up, and otherwise from the view model's getRecommendData request, which every
 * pull-to-refresh also calls. The games list keeps the response's game modules so that addGameData
 * can slot them in by index between the table plaque items. A scroll listener shows or hides the
 * search icon depending on how far the top of the list has scrolled.
 */
package com.sy277.app1.core.view.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mvvm.util.Logger
import com.sy277.app.AppBuildConfig
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameSearchFragment
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.widget.banner.BannerItemView
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.dlg.CouponDialogHelper
import com.sy277.app1.core.view.main.holder.BottomItemHolder
import com.sy277.app1.core.view.main.holder.EnterItemHolder
import com.sy277.app1.core.view.main.holder.JYItemHolder
import com.sy277.app1.core.view.main.holder.NewGameItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGameItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGenreHolder
import com.sy277.app1.core.view.main.holder.RecommendLimitHolder
import com.sy277.app1.core.view.main.holder.RecommendTT1Holder
import com.sy277.app1.core.view.main.holder.RecommendTT2Holder
import com.sy277.app1.core.view.main.holder.RecommendTTGHolder
import com.sy277.app1.core.view.main.holder.RecommendTypeHolder
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app1.model.main.recommend.EnterVo
import com.sy277.app1.model.main.recommend.JYVo
import com.sy277.app1.model.main.recommend.NewGameVo
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo
import com.sy277.app1.model.main.recommend.RMFLVo
import com.sy277.app1.model.main.recommend.RecommendDataVo
import com.sy277.app1.model.main.recommend.RecommendGuideVo
import com.sy277.app1.model.main.recommend.RecommendIndexVo
import com.sy277.app1.model.main.recommend.RecommendPage
import com.sy277.app1.model.main.recommend.RecommendTypeGame
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app1.model.test.PlayerHolder
import com.sy277.app1.model.test.PlayerUrlVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.v21.ui.holder.BannerCPItemView
import com.sy277.app.core.view.main.holder.BoutiqueGameItemHolder
import com.sy277.app.core.view.main.holder.LunBoGongGaoItemHolder

class NewMainGamePageFragment : BaseListFragment<BtGameViewModel>() {
    /**
     * Search icon. actionSearchView sets its visibility while the list scrolls, and tapping it
     * opens GameSearchFragment.
     */
    private var mIvListAction1: ImageView? = null
    /**
     * Set in createLayoutManager and read by the scroll listener. It stays null until the base
     * class asks for a layout manager.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Game modules from the last handled response, read by index in addGameData. They are replaced
     * only when game_manage_1234 is non-null, so a response without it keeps the earlier modules.
     */
    private val games = mutableListOf<RecommendPage>()

    /**
     * The adapter picks each item's view from the item's class, so every class handed to addData
     * in this fragment needs a binding here.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*>? {
        // Each data class maps to one item view.
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(BannerListVo::class.java, BannerItemView(context, 0))
            .bind(LunBoGongGaoListVo::class.java, LunBoGongGaoItemHolder(context))
            .bind(BoutiqueGameListVo::class.java, BoutiqueGameItemHolder(context))
            .bind(JYVo::class.java, JYItemHolder(context))
            .bind(EnterVo::class.java, EnterItemHolder(context))
            .bind(NewGameVo::class.java, NewGameItemHolder(context))
            .bind(YXVo::class.java, RecommendGameItemHolder(context))
            .bind(RMFLVo::class.java, RecommendGenreHolder(context))
            .bind(CP::class.java, BannerCPItemView(context, 0))
            .bind(CPG::class.java, RecommendTTGHolder(context))
            .bind(CP1::class.java, RecommendTT1Holder(context))
            .bind(CP2::class.java, RecommendTT2Holder(context))
            .bind(NewRecommendLimitDiscountVo::class.java, RecommendLimitHolder(context))
            .bind(RecommendTypeGame::class.java, RecommendTypeHolder(context))
            .bind(RecommendGuideVo::class.java, RecommendGuideHolder(context))
            .bind(PlayerUrlVo::class.java, PlayerHolder(context))
            .bind(BottomVo::class.java, BottomItemHolder(context))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    /**
     * Loading more is disabled in initView, so pull-to-refresh is the only way to fetch new data
     * after the first build.
     */
    override fun onRefresh() {
        super.onRefresh()
        getData()
    }

    private fun getData() {
        // A failure is only logged and leaves the current list on screen. onAfter calls
        // refreshAndLoadMoreComplete to end the refresh indicator.
        mViewModel?.getRecommendData(object : OnNetWorkListener<RecommendIndexVo> {
            override fun onFailure(message: String?) {
                Logger.e("DDD", message ?: "")
            }

            override fun onBefore() {
            }

            override fun onAfter() {
                refreshAndLoadMoreComplete()
            }

            override fun onSuccess(data: RecommendIndexVo?) {
                data?.run {
                    // When the response is not in the OK state, its msg is shown as an error toast
                    // and the list is left unchanged.
                    if (isStateOK) {
                        handleData(data.data)
                    } else {
                        ToastT.error(msg)
                    }
                }
            }
        })
    }

    /**
     * Column count handed to every generic YXVo module. handleData resets it from module_line_num
     * each time and falls back to 3.
     */
    private var lineNum = 3
    /**
     * Appends game module i only if it exists, so an index past the end adds nothing; for example,
     * with 2 modules, i = 4 is skipped. style_id "3" becomes a limit-discount row, "2" a typed
     * game row, and any other value a YXVo grid. A module with a null list adds nothing.
     */
    private fun addGameData(i: Int) {
        if (games.size - 1 >= i) {
            val game = games[i]
            when (game.style_id) {
                "3" -> game.list?.run { addData(NewRecommendLimitDiscountVo(game)) }
                "2" -> {
                    game.list?.let { addData(RecommendTypeGame(game.title ?: "", it, game.param)) }
                }
                else -> {
                    game.list?.let {
                        addData(
                            YXVo(
                                lineNum,
                                game.title ?: "", it, game.param
                            )
                        )
                    }
                }
            }

        }
    }

    /**
     * The adapter is cleared and rebuilt in a fixed order: banner, announcements, entry icons, hot
     * games, second banner, content_34, and then game modules 0 to 6, each followed by plaques 2
     * to 8. The strategy guide sits after plaque 6. After that come the remaining modules, trades,
     * genres and the footer.
     */
    private fun handleData(data: RecommendDataVo?) {
        data?.run {
            lineNum = module_line_num ?: 3
            clearData()
            // Notifying right after clearing empties the visible list. The notifyData call at the
            // end then shows the rebuilt list in one go.
            notifyData()

            game_manage_1234?.let {
                games.clear()
                games.addAll(it)
            }

            if (slider_list?.isNotEmpty() == true) {
                addData(BannerListVo(slider_list, 0))
            }
            // The announcement row, like the trade row further down, also requires
            // AppBuildConfig.ucState to be non-zero.
            if (luobogonggao?.isNotEmpty() == true && AppBuildConfig.ucState != 0) {
                addData(LunBoGongGaoListVo(luobogonggao, 0))
            }
            icon_menu_list?.list?.let { addData(EnterVo(it)) }
            index_page_hot?.let {
                // The index_page_hot object itself is added, not a wrapper, and only when its list
                // has entries.
                if (it.list.isNullOrEmpty().not()) addData(index_page_hot)
            }
            if (slider_list_2?.isNotEmpty() == true) {
                addData(CP(slider_list_2))
            }
            content_34?.run { addData(this) }

            addGameData(0)
            table_plaque?.let { item -> addCPData(item.table_plaque_2) }
            addGameData(1)
            table_plaque?.let { item -> addCPData(item.table_plaque_3) }
            addGameData(2)
            table_plaque?.let { item -> addCPData(item.table_plaque_4) }
            addGameData(3)
            table_plaque?.let { item -> addCPData(item.table_plaque_5) }
            addGameData(4)
            table_plaque?.let { item -> addCPData(item.table_plaque_6) }

            strategy_list?.run { addData(RecommendGuideVo(this)) }

            addGameData(5)
            table_plaque?.let { item -> addCPData(item.table_plaque_7) }
            addGameData(6)
            table_plaque?.let { item -> addCPData(item.table_plaque_8) }

            // remaining game modules after the first seven
            val j = game_manage_1234?.size ?: 7
            // When game_manage_1234 is null, j is 7 and the loop adds nothing. With 10 modules it
            // adds indices 7, 8 and 9.
            for (i in 7 until j) {
                addGameData(i)
            }


            if (trade_list?.isNotEmpty() == true && AppBuildConfig.ucState != 0) {
                addData(JYVo(trade_list))
            }
            recommend_genre?.let {
                it.list?.let { list ->
                    if (list.isNotEmpty()) {
                        addData(RMFLVo(it.title ?: "", list))
                    }
                }
            }
            // The footer is always the last item, even when every section above it was empty.
            addData(BottomVo())
            notifyData()
        }
    }

    /**
     * tp_type 1, 2 and 3 wrap the plaque in CP1, CP2 and CPG. Type 4 adds a PlayerUrlVo built from
     * pic, using an empty string when pic is null. A null plaque, a null tp_type (mapped to -1) or
     * any other type adds nothing.
     */
    private fun addCPData(vo: TablePlaqueVo?) {
        vo?.let {
            when (it.tp_type ?: -1) {
                1 -> addData(CP1(it))
                2 -> addData(CP2(it))
                3 -> addData(CPG(it))
                4 -> addData(PlayerUrlVo(it.pic ?: ""))
                else -> {

                }
            }
        }
    }

    /**
     * boundY is 58 density units in pixels; at density 3 that is 174. While item 0 or 1 is the
     * first visible item, the icon stays hidden until that item's top has moved above the list top
     * by at least boundY. Past item 1 the icon is always shown. If no view is found for firstP,
     * the visibility is left as it is.
     */
    private fun actionSearchView(layoutManager: LinearLayoutManager?, mIvActionSearch: ImageView) {
        layoutManager?.run {
            val firstP = findFirstVisibleItemPosition()
            val boundY = (ScreenUtil.getScreenDensity(_mActivity) * 58).toInt()
            if (firstP <= 1) {
                val firstChildV = this.findViewByPosition(firstP)
                firstChildV?.run {
                    // diff measures how far the child's top lies above the list top. A top of -40
                    // gives 40, which is under 174, so the icon stays hidden.
                    val diff = 0 - this.top
                    when {
                        boundY > diff -> mIvActionSearch.visibility = View.GONE
                        else -> mIvActionSearch.visibility = View.VISIBLE
                    }
                }
            } else {
                mIvActionSearch.visibility = View.VISIBLE
            }
        }
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        rootView.setBackgroundColor(0)
        showSuccess()
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(false)
        mIvListAction1 = findViewById<ImageView>(R.id.iv_list_action_1)
        mIvListAction1?.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, GameSearchFragment())
        }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mIvListAction1?.let { actionSearchView(linearLayoutManager, it) }
            }
        })
        // Tapping a CP1 or CP2 item jumps using the plaque's page_type and its converted param. CP
        // items and all other item types do nothing here.
        mDelegateAdapter.setOnItemClickListener { _, _, data ->
            when (data) {
                is CP -> {
                }
                is CP1 -> data.data.run { appJump(AppBaseJumpInfoBean(page_type, param?.toJumpInfoBean())) }
                is CP2 -> data.data.run { appJump(AppBaseJumpInfoBean(page_type, param?.toJumpInfoBean())) }
            }
        }
        // When AppModel already holds recommend data, the page is built from it and the early
        // return skips the network request. Only a later pull-to-refresh fetches fresh data.
        AppModel.recommendDataVo?.run {
            data?.run {
                handleData(this)
                return
            }
        }
        getData()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        // Kept in a field so that actionSearchView can ask it for visible positions.
        linearLayoutManager = LinearLayoutManager(_mActivity)
        return linearLayoutManager
    }

    /**
     * A null coupon does nothing. Status 10 shows the already-received dialog, whose action opens
     * the coupon list. Any other status, or a null one, requests the coupon through the view
     * model, and CouponCallback receives both the coupon and this fragment.
     */
    fun getCoupon(c: CouponInfoVo?) {
        c ?: return
        if (c.status != null && c.status == 10) {
            CouponDialogHelper().showHasGetDialog(_mActivity) {
                FragmentHolderActivity.startFragmentInActivity(_mActivity, MyCouponsListFragment())
            }
        } else {
            mViewModel?.getCoupon(c, CouponCallback(c, this))
        }
    }

    override fun getStateEventKey(): Any? {
        return null
    }

    override fun isAddStatusBarLayout(): Boolean {
        return false
    }

}
