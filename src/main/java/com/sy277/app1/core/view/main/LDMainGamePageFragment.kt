/*
 * Builds a scrollable home page from one recommendation response and a separate search-hint
 * response. initView sets up the list, the floating search icon and item clicks, then calls
 * getData, which starts both requests; pull-to-refresh calls getData again. handleData clears the
 * list and rebuilds it in a fixed order, placing numbered game sections between ad slots. Because
 * either response may arrive first, searchTitle and gameSearchVo are shared between the two
 * callbacks. getCoupon claims a coupon and marks it locally, so the row updates without a reload.
 */
package com.sy277.app1.core.view.main

import android.graphics.Color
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
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.game.GameSearchVo
import com.sy277.app.core.data.model.game.search.GameSearchDataVo
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameSearchFragment
import com.sy277.app.core.view.main.holder.BoutiqueGameItemHolder
import com.sy277.app.core.view.main.holder.GameSearchItemHolder
import com.sy277.app.core.view.main.holder.LunBoGongGaoItemHolder
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.widget.banner.BannerItemView
import com.sy277.app1.core.view.dlg.CouponDialogHelper
import com.sy277.app1.core.view.main.holder.BottomItemHolder
import com.sy277.app1.core.view.main.holder.LDGameItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGenreHolder
import com.sy277.app1.core.view.main.holder.RecommendTT1Holder
import com.sy277.app1.core.view.main.holder.RecommendTT2Holder
import com.sy277.app1.core.view.main.holder.RecommendTTGHolder
import com.sy277.app1.core.view.main.holder.RecommendTTHolder
import com.sy277.app1.core.view.main.holder.RecommendTypeHolder
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app1.model.main.recommend.LDDataVo
import com.sy277.app1.model.main.recommend.LDIndexVo
import com.sy277.app1.model.main.recommend.RMFLVo
import com.sy277.app1.model.main.recommend.RecommendPage
import com.sy277.app1.model.main.recommend.RecommendTypeGame
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app1.model.test.PlayerHolder
import com.sy277.app1.model.test.PlayerUrlVo

import java.util.ArrayList

class LDMainGamePageFragment : BaseListFragment<BtGameViewModel>() {
    /**
     * Created once in handleData and reused on every refresh, so getSearchGame can change the text
     * of the row already in the list.
     */
    private var gameSearchVo: GameSearchVo? = null
    private var mIvListAction1: ImageView? = null
    /**
     * Set only by createLayoutManager; while it is null, actionSearchView returns without touching
     * the icon.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    private var searchTitle: String = ""

    /**
     * Game sections taken from f_zk_game_manage and read by index in addGameData; the list is
     * replaced only when that field is present, so a response without it keeps the previous
     * refresh's sections.
     */
    private val games: MutableList<RecommendPage> = ArrayList()

    override fun isAddStatusBarLayout(): Boolean = false

    /**
     * Each class passed to addData is drawn by the holder bound to it here, and the fragment is
     * stored on the adapter under R.id.tag_fragment.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
                .bind(GameSearchVo::class.java, GameSearchItemHolder(context))
                .bind(BannerListVo::class.java, BannerItemView(context, 4))
                .bind(LunBoGongGaoListVo::class.java, LunBoGongGaoItemHolder(context))
                .bind(BoutiqueGameListVo::class.java, BoutiqueGameItemHolder(context))
                .bind(YXVo::class.java, LDGameItemHolder(context))
                .bind(BottomVo::class.java, BottomItemHolder(context))

                .bind(RMFLVo::class.java, RecommendGenreHolder(context))
                .bind(CP::class.java, RecommendTTHolder(context))
                .bind(CPG::class.java, RecommendTTGHolder(context))
                .bind(CP1::class.java, RecommendTT1Holder(context))
                .bind(CP2::class.java, RecommendTT2Holder(context))
                .bind(RecommendTypeGame::class.java, RecommendTypeHolder(context))
                .bind(PlayerUrlVo::class.java, PlayerHolder(context))
                .build()
                .setTag(R.id.tag_fragment, this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootView.setBackgroundColor(Color.TRANSPARENT)

        showSuccess()
        setPullRefreshEnabled(true)
        // Only pull-to-refresh is enabled because the whole page comes from a single response,
        // with no further pages to load.
        setLoadingMoreEnabled(false)

        mIvListAction1 = findViewById(R.id.iv_list_action_1)
        mIvListAction1?.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, GameSearchFragment())
        }

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Visibility is checked on every scroll event, so the icon follows the search row
                // as it moves off screen.
                actionSearchView(linearLayoutManager, mIvListAction1!!)

                // A positive dy means the content moved up and the toolbar hides; a zero dy leaves
                // the toolbar as it is.
                if (dy > 0) {
                    hideToolbar();
                }
                if (dy < 0) {
                    showToolbar();
                }

            }
        })

        // Only CP1 and CP2 rows navigate, using the plaque's page_type and param; CP rows and
        // every other item type do nothing on click.
        mDelegateAdapter.setOnItemClickListener { _, _, item ->
            when (item) {
                is CP -> {
                }

                is CP1 -> {
                    val cp = item.data
                    appJump(AppBaseJumpInfoBean(cp.page_type, cp.param?.toJumpInfoBean()))
                }

                is CP2 -> {
                    val cp = item.data
                    appJump(AppBaseJumpInfoBean(cp.page_type, cp.param?.toJumpInfoBean()))
                }

            }
        }
        getData()
    }

    override fun onRefresh() {
        super.onRefresh()
        // A refresh reloads both the search hint and the page data.
        getData()
    }


    /**
     * 获取首页数据
     */
    private fun getData() {
        getSearchGame()
        mViewModel?.getRecommendLDData(object : OnNetWorkListener<LDIndexVo> {
            override fun onBefore() {

            }

            override fun onFailure(msg: String?) {
                // Failures are only logged; the list keeps its old contents, and the refresh
                // indicator is stopped in onAfter.
                Logger.e("DDD", msg ?: "")
            }

            override fun onSuccess(t: LDIndexVo?) {
                // A null response changes nothing; a response whose state is not OK shows its
                // message and leaves the list unchanged.
                if (null != t) {
                    if (t.isStateOK) {
                        handleData(t.data)
                    } else {
                        ToastT.error(t.msg)
                    }
                }
            }

            override fun onAfter() {
                refreshAndLoadMoreComplete()
            }

        })
    }

    /**
     * 添加导航栏下面的游戏
     */
    private fun addGameData(i: Int) {
        // An index past the end adds nothing, so with 5 sections the calls for indexes 5 to 8 add
        // nothing, and an empty list adds no sections at all.
        if (i <= games.size - 1) {
            val game = games[i]
            val list = game.list
            // A section with a null list is skipped, even though it takes up its index.
            if (list != null) {
                val yxVo = YXVo(
                    lineNum = 3,
                    title = game.title ?: "",
                    list = list,
                    param = game.param
                )
                addData(yxVo)
            }
        }
    }

    /**
     * 处理数据
     */
    private fun handleData(data: LDDataVo?) {
        if (null != data) {
            // The list is emptied and redrawn before rebuilding, then redrawn once more at the
            // end, after all items are added.
            clearData()
            notifyData()
            //游戏按钮
            if (data.f_zk_game_manage != null) {
                // When the field is present, the old sections are cleared first so sections from
                // an earlier refresh are not added twice.
                games.clear()
                games.addAll(data.f_zk_game_manage!!)
            }

            //搜索
            if (this.gameSearchVo == null) {
                this.gameSearchVo = GameSearchVo(0)
            }
            // searchTitle may still be empty if the search request has not returned yet; getSearchGame
            // fills it in later.
            this.gameSearchVo!!.gameSearch = searchTitle
            // The search row is the first item after clearData, which is why actionSearchView
            // measures positions 0 and 1.
            addData(gameSearchVo)

            //banner
            if (data.slider_list != null && data.slider_list!!.isNotEmpty()) {
                addData(BannerListVo(data.slider_list!!, 4))
            }
            //滚动广告
            if (data.luobogonggao != null && data.luobogonggao!!.isNotEmpty() && AppBuildConfig.ucState != 0) {
                addData(LunBoGongGaoListVo(data.luobogonggao!!, 0))
            }
            //推荐数据
            if (data.f_zk_tj != null && data.f_zk_tj!!.list != null && data.f_zk_tj!!.list!!.isNotEmpty()) {
                // game_type is overwritten on the response object itself before it is added.
                data.f_zk_tj!!.game_type = 5
                addData(data.f_zk_tj!!)
            }

            //遍历按钮游戏数组
            addGameData(0)

            //推荐广告位2、3-------------------------

            //广告位2
            data.f_zk_table_plaque?.f_zk_table_plaque_2?.let { addCPData(it) }

            //遍历按钮游戏数组
            addGameData(1)

            data.f_zk_table_plaque?.f_zk_table_plaque_3?.let { addCPData(it) }

            //广告位4、5-------------------------
            //遍历按钮游戏数组
            addGameData(2)

            data.f_zk_table_plaque?.f_zk_table_plaque_4?.let { addCPData(it) }

            addGameData(3)
            data.f_zk_table_plaque?.f_zk_table_plaque_5?.let { addCPData(it) }

            //广告位6、7-------------------------
            //遍历按钮游戏数组
            addGameData(4)

            data.f_zk_table_plaque?.f_zk_table_plaque_6?.let { addCPData(it) }

            //遍历按钮游戏数组
            addGameData(5)

            data.f_zk_table_plaque?.f_zk_table_plaque_7?.let { addCPData(it) }


            //广告位8、9-------------------------
            //遍历按钮游戏数组
            addGameData(6)

            data.f_zk_table_plaque?.f_zk_table_plaque_8?.let { addCPData(it) }

            //遍历按钮游戏数组
            addGameData(7)
            addGameData(8)


            //分类推荐
            if (data.recommend_genre != null && data.recommend_genre!!.list != null) {
                val rl = data.recommend_genre!!.list
                if (rl != null && rl.isNotEmpty()) {
                    addData(RMFLVo(data.recommend_genre!!.title ?: "", rl))
                }
            }
            // The bottom row closes the list whenever data is non-null.
            addData(BottomVo())
            notifyData()
        }
    }

    /**
     * 按tp_type添加广告位数据
     */
    private fun addCPData(t: TablePlaqueVo) {
        // A null tp_type becomes -1, so it falls through like any unknown type and adds nothing;
        // type 4 passes pic to PlayerUrlVo as its URL.
        when (t.tp_type ?: -1) {
            1 -> addData(CP1(t))
            2 -> addData(CP2(t))
            3 -> addData(CPG(t))
            4 -> {
                val url = t.pic ?: ""
                addData(PlayerUrlVo(url))
            }
        }
    }

    /**
     * The search row height is taken as 58 dp in pixels, for example 174 px at density 3. While
     * position 0 or 1 is first visible, the icon is hidden until that view has scrolled 174 px or
     * more past the top. With top at -100, 174 > 100 gives GONE; at -200 it is VISIBLE. From
     * position 2 on, the icon is always visible. If no view is found, visibility is left
     * unchanged.
     */
    private fun actionSearchView(linearLayoutManager: LinearLayoutManager?, mIvActionSearch: ImageView) {
        linearLayoutManager ?: return
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val screenDensity = ScreenUtil.getScreenDensity(_mActivity)
        val gameSearchHeight = (screenDensity * 58).toInt()
        if (firstVisibleItemPosition <= 1) {
            val firstVisibleChildView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition)
            firstVisibleChildView?.let {
                val top = it.top
                if (gameSearchHeight > 0 - top) {
                    mIvActionSearch.visibility = View.GONE
                } else {
                    mIvActionSearch.visibility = View.VISIBLE
                }
            }
        } else {
            mIvActionSearch.visibility = View.VISIBLE
        }
    }

    /**
     * 创建布局manager
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The manager is kept so the scroll listener can read the first visible position.
        linearLayoutManager = LinearLayoutManager(_mActivity)
        return linearLayoutManager as LinearLayoutManager
    }

    /**
     * 优惠券领取
     */
    fun getCoupon(c: CouponInfoVo?) {
        // A null coupon does nothing. Status 10 is the value written after a successful claim. A
        // coupon already at 10 opens the dialog, whose callback opens the coupon list, instead of
        // sending a new request.
        if (c == null) return
        if (c.status != 10) {
            mViewModel.getCoupon(c, object : OnBaseCallback<BaseVo>() {
                override fun onSuccess(vo: BaseVo?) {
                    if (vo != null) {
                        if (vo.isStateOK) {
                            // Only the local object is changed and the list redrawn; no page
                            // reload follows.
                            c.status = 10
                            notifyData()
                        } else {
                            ToastT.error(vo.msg)
                        }
                    }
                }
            })
        } else {
            CouponDialogHelper().showHasGetDialog(_mActivity) {
                FragmentHolderActivity.startFragmentInActivity(_mActivity, MyCouponsListFragment())
            }
        }
    }

    /**
     * 获取搜索游戏
     */
    private fun getSearchGame() {
        mViewModel?.getGameSearchData(object : OnBaseCallback<GameSearchDataVo>() {
            override fun onSuccess(vo: GameSearchDataVo?) {
                // Only a response whose state is OK and that has data updates the title; anything
                // else keeps the previous title.
                if (vo?.isStateOK == true && vo.data != null) {
                    val str = vo.data!!.s_best_title_show ?: ""
                    this@LDMainGamePageFragment.searchTitle = str
                    // If the home data has not been built yet, the text is only stored in searchTitle and
                    // applied when handleData creates the search item.
                    if (gameSearchVo != null) {
                        gameSearchVo!!.gameSearch = str
                        // The row already in the list is redrawn with the new text; when no row
                        // exists yet, the text waits in searchTitle.
                        notifyData()
                    }
                }
            }
        })
    }

    /**
     * A null key is returned for the state event.
     */
    override fun getStateEventKey(): Any? {
        return null
    }
}
