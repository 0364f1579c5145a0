/*
 * Shows the detail page for one game. The page has a header with an optional looping video,
 * discount, coupon and server rows, and three swipeable lists switched by custom tabs: details
 * plus paged comments, activities, and cards. initView reads the arguments and one-shot MMKV
 * flags, builds all views and listeners, then gameInfoData loads the game; its success callback
 * fills the header and the three pagers and starts comment paging. The download button drives an
 * OkDownload task keyed by the game id: clickDownload passes through the checks in download to
 * directDownload, which creates the task or steps it through processTask. resumeDownloadTask and a
 * listener guarded by a shared tag keep the label and progress bar current. Favoriting, booking,
 * replies and likes call GameViewModel and, on success, patch local state and views instead of
 * reloading.
 */
package com.sy277.app1.core.view.game

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.lzy.okserver.download.DownloadTask
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.adapter.SimplePagerAdapter
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.config.Constants
import com.sy277.app.core.data.model.community.CommunityInfoVo
import com.sy277.app.core.data.model.community.comment.CommentInfoVo
import com.sy277.app.core.data.model.community.comment.CommentListVo
import com.sy277.app.core.data.model.game.GameAppointmentOpVo
import com.sy277.app.core.data.model.game.GameDataVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.game.GetCardInfoVo
import com.sy277.app.core.data.model.game.detail.GameActivityVo
import com.sy277.app.core.data.model.game.detail.GameDesVo
import com.sy277.app.core.data.model.game.detail.GameRebateVo
import com.sy277.app.core.data.model.game.detail.GameWelfareVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.data.model.nodata.NoMoreDataVo
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.AppUtil
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.PayCardInfoFragment
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.community.comment.WriteCommentsFragment
import com.sy277.app.core.view.game.DownloadBean
import com.sy277.app.core.view.game.GameCouponListFragment
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.game.dialog.CardDialogHelper
import com.sy277.app.core.view.game.holder.GameActivityItemHolder
import com.sy277.app.core.view.game.holder.GameDesItemHolder
import com.sy277.app.core.view.game.holder.GameRebateItemHolder
import com.sy277.app.core.view.game.holder.GameWelfareItemHolder
import com.sy277.app.core.view.main.holder.GameNoMoreItemHolder
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.databinding.FragmentGameDetailInfoNewBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app.glide.GlideUtils
import com.sy277.app.model.UserInfoModel
import com.sy277.app.utils.CommonUtils
import com.sy277.app1.AppModel
import com.sy277.app1.core.data.model.game.GameProblemVo
import com.sy277.app1.core.view.dlg.BookDialogHelper
import com.sy277.app1.core.view.dlg.DownloadChooseHelper
import com.sy277.app1.core.view.game.holder.CardListHolder
import com.sy277.app1.core.view.game.holder.CardListTitleHolder
import com.sy277.app1.core.view.game.holder.DetailCommentTitleHolder
import com.sy277.app1.core.view.game.holder.DetailServerHolder
import com.sy277.app1.core.view.game.holder.GameQaItemHolder
import com.sy277.app1.core.view.game.holder.NewCommentItemHolder
import com.sy277.app1.core.view.game.holder.ProblemHolder
import com.sy277.app1.model.game.DetailCommentTitleVo
import com.sy277.app1.model.game.GameCardTitleVo
import com.sy277.app1.model.game.GameQaVo
import com.sy277.app1.utils.ShareUtils
import com.sy277.v24.PermissionHelper
import com.tencent.mmkv.MMKV

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale

import kotlin.math.abs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own click listener for the download controls and owns the three page lists.
 * getCardInfo, getTaoCardInfo, payCardInfo, setCommentReply and setCommentLike act on an explicit
 * card or comment. They update the object they are given and redraw the list, which leaves the
 * other rows and the paging position as they were.
 */
class NewGameDetailInfoFragment : BaseFragment<GameViewModel>(), View.OnClickListener {

    /**
     * Both factories pack their arguments into a Bundle that initView reads back. The keys
     * "gameid", "game_type", "isFromSDK" and "SDKPackageName" must match the ones read there.
     */
    companion object {
        /**
         * JvmOverloads lets Java callers omit the flag, which then defaults to false. The third
         * argument is stored as isFromSDK, and the package name is passed as an empty string.
         */
        @JvmOverloads
        fun newInstance(
            gameid: Int,
            game_type: Int,
            isFromWebH5: Boolean = false
        ): NewGameDetailInfoFragment {
            return newInstance(gameid, game_type, isFromWebH5, "")
        }

        fun newInstance(
            gameid: Int,
            game_type: Int,
            isFromSDK: Boolean,
            SDKPackageName: String?
        ): NewGameDetailInfoFragment {
            val fragment = NewGameDetailInfoFragment()
            val bundle = Bundle()
            bundle.putInt("gameid", gameid)
            bundle.putInt("game_type", game_type)
            bundle.putBoolean("isFromSDK", isFromSDK)
            bundle.putString("SDKPackageName", SDKPackageName)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Tag of the download task whose listener may update this page's views. Each listener
         * compares its own tag with this value before it changes the progress bar or the label.
         */
        var currentDownloadTag: String? = null
    }

    /**
     * initView appends the game id, so each opened game gets its own name.
     */
    private var TAG = "NewGameDetailInfoFragment"

    lateinit var vb: FragmentGameDetailInfoNewBinding
    /**
     * Mirrors what the favorite button shows. Within this class only setGameViewFavorite writes
     * it, and the button's click handler reads it to choose between favoriting and unfavoriting.
     */
    var isGameFavorite = false
    private var gameid = 0

    //是否显示游戏收藏提示消息
    private var isShowGameFavoriteTips = false
    /**
     * Starts as the argument value and is replaced by the server's game_type after each successful
     * load. Value 3 sends the button to a browser and value 1 switches the header to label chips,
     * as the branches below show.
     */
    private var game_type = 0
    /**
     * Created on the first card request and reused for later dialogs.
     */
    private var cardDialogHelper: CardDialogHelper? = null
    /**
     * Null until the first successful load. Most handlers check it, so taps made before then do
     * nothing.
     */
    var gameInfoVo: GameInfoVo? = null

    private var isFromSDK = false
    private var SDKPackageName: String? = null

    //交易分页条数
    private val transactionPageCount = 12

    /**
     * Time of the last accepted download tap; download() drops any tap that comes within 500 ms of
     * it.
     */
    private var lastClick: Long = 0

    //游戏详情动作
    private val ACTION_TRANSACTION_GOOD_DETAIL = 1382
    private val ACTION_WRITE_COMMENT = 1092

    lateinit var mRecyclerView1: XRecyclerView
    lateinit var mRecyclerView2: RecyclerView
    lateinit var mRecyclerView3: RecyclerView

    private var mViewAdapter: SimplePagerAdapter? = null

    /**
     * Next comment page to fetch, starting at 1. It becomes -1 once the server returns an empty or
     * short page, and onLoadMore then stops fetching.
     */
    private var commentPage = 1
    private val commentPageCount = 12

    lateinit var mAdapter1: BaseRecyclerAdapter<Any>
    lateinit var mAdapter2: BaseRecyclerAdapter<Any>
    lateinit var mAdapter3: BaseRecyclerAdapter<Any>

    /**
     * Key for the state events handled by this page; getStateEventTag pairs it with the game id as
     * text.
     */
    override fun getStateEventKey(): Any {
        return Constants.EVENT_KEY_GAME_DETAIL_STATE
    }

    override fun getStateEventTag(): String {
        return gameid.toString()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_game_detail_info_new
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * Value 1 means the game is booked: the button shows the yiyuyue text on the c9 color, and
     * tapping it asks for confirmation before cancelling. Any other value shows the booking
     * prompt. The value is seeded from MMKV and then changed by booking responses.
     */
    var bookStatus = 0
    /**
     * When true the page shows the booking button instead of the download bar, and setPager1 and
     * gameInfoData skip the GameQaVo row and the comment loading.
     */
    var isBookGame = false

    /**
     * The order matters. Arguments and the one-shot MMKV booking flags are read first, and the
     * binding is created from rootView before super.initView. bindViews must run before
     * getNetWorkData because the load callbacks write into the views and adapters that bindViews
     * creates.
     */
    override fun initView(state: Bundle?) {
        arguments?.let {
            gameid = it.getInt("gameid")
            game_type = it.getInt("game_type")
            isFromSDK = it.getBoolean("isFromSDK", false)
            SDKPackageName = it.getString("SDKPackageName")
            TAG = "${TAG}_$gameid"
        }

        // The booking flag is a one-shot handoff. It applies only when the stored id equals this
        // game's id, and a stored status of 10 turns it off. Both keys are removed at once, so the
        // next detail page starts without them. Example: a stored "57" with gameid 57 gives
        // isBookGame true; opening game 58 instead gives false and still clears the keys.
        var bookid = MMKV.defaultMMKV().decodeString("GAME_DETAIL_BOOK", "0")
        bookStatus = MMKV.defaultMMKV().decodeInt("GAME_DETAIL_BOOK_STATUS", 0)
        isBookGame = bookid == gameid.toString()
        if (bookStatus == 10) {
            isBookGame = false
        }
        MMKV.defaultMMKV().removeValueForKey("GAME_DETAIL_BOOK")
        MMKV.defaultMMKV().removeValueForKey("GAME_DETAIL_BOOK_STATUS")

        // vb must be assigned here, before bindViews, because every access to a lateinit property
        // throws until it is set.
        vb = FragmentGameDetailInfoNewBinding.bind(rootView)
        super.initView(state)
        bindViews()
        getNetWorkData()
    }

    /**
     * Posting with a zero delay puts the expansion behind the work already queued on the view's
     * handler. It therefore takes effect after the header and list changes made in the same load
     * callback.
     */
    private fun forceAppBarExpanded() {
        vb.appBarLayout.postDelayed({
            vb.appBarLayout.setExpanded(true, true)
        }, 0)
    }

    /**
     * Wires every static listener once; the content itself arrives later through gameInfoData.
     */
    private fun bindViews() {
        bindGameTitleViews()

        //预约+下载
        vb.apply {
            // The booking button and the download bar are never shown together; isBookGame fixes
            // which one this page shows.
            if (isBookGame) {
                setBookButton()
                tvBook.setOnClickListener { v ->
                    doBookOrNot()
                }
                tvBook.visibility = View.VISIBLE
                llDownload.visibility = View.GONE
            } else {
                tvBook.visibility = View.GONE
                llDownload.visibility = View.VISIBLE
            }
        }

        //游戏下载 下载按钮+收藏+分享按钮
        bindGameDownloadViews()

        //下拉刷新
        vb.swipeRefreshLayout.setColorSchemeResources(
            R.color.color_main,
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // Start and end offsets of the refresh spinner in pixels, with scaling enabled.
        vb.swipeRefreshLayout.setProgressViewOffset(true, -20, 100)
        // A pull reloads the game data. For a normal game that also resets comment paging to page
        // 1.
        vb.swipeRefreshLayout.setOnRefreshListener {
            getNetWorkData()
        }

        initViewPager()
        initTabs()

        // Another one-shot MMKV key. "card" opens the third tab, and anything else, including the
        // empty default, opens the first. Removing the key keeps later pages from reusing it.
        // performClick runs the same listener a tap would, so the tab styling and the pager
        // position stay in sync.
        var tab = MMKV.defaultMMKV().decodeString("GAME_DETAIL_TAB_INDEX", "")
        MMKV.defaultMMKV().removeValueForKey("GAME_DETAIL_TAB_INDEX")
        if ("card" == tab) {
            vb.rlTab3.performClick()
        } else {
            vb.rlTab1.performClick()
        }

        // Half the height of a full-width 16:9 area, used as the scroll distance over which the
        // title bar fades in. On a screen 1080 px wide this is 1080 * 9 / 32 = 303 px.
        val px = ScreenUtils.getAppScreenWidth() * 9 / 32

        // Refresh is allowed only while the app bar is fully expanded, at offset 0. With a video
        // header the icons switch to the dark set once the bar has scrolled past px. Below that
        // they stay white while the title background gains alpha.
        vb.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            vb.swipeRefreshLayout.isEnabled = (verticalOffset >= 0)
            if(hasVideo && verticalOffset < 0) {
                val vOffset = abs(verticalOffset)
                if (vOffset > px) {
                    vb.ivBack.setImageResource(R.mipmap.ic_actionbar_back)
                    vb.ivShare.setImageResource(R.drawable.ic_baseline_share_24)
                    vb.ivDownloadManager.setImageResource(R.mipmap.ic_game_detail_download)
                } else {
                    vb.ivBack.setImageResource(R.mipmap.ic_actionbar_back_white)
                    vb.ivShare.setImageResource(R.drawable.ic_baseline_share_24_white)
                    vb.ivDownloadManager.setImageResource(R.mipmap.ic_game_detail_download_white)
                    // Alpha rises linearly from 0 to 255 over px. Values below 26 count as 0, so a
                    // tiny scroll leaves the bar transparent. Example: with px 303 and an offset
                    // of 150, alphaValue is 126, hex 7E, and the color is #7EFFFFFF.
                    val alphaValue = vOffset * 255 / px
                    var alpha = Integer.toHexString(if (alphaValue >= 26) alphaValue else 0)
                    alpha = alpha.uppercase(Locale.ROOT)
                    val color = "#" + (if (alpha.length == 1) "0${alpha}" else alpha) + "FFFFFF"
                    try {
                        vb.llGameTitle.setBackgroundColor(Color.parseColor(color))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        //appBar 偏移监听与拖动回调
        // This duplicates the refresh-enable rule of the first listener. Both set the same value,
        // so keeping either one is enough.
        vb.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                vb.swipeRefreshLayout.isEnabled = verticalOffset >= 0
            }
        })
        // The cast needs the app bar to sit in a CoordinatorLayout with an AppBarLayout.Behavior;
        // otherwise it throws while the page is built. Returning true from canDrag lets touches on
        // the bar itself drag it.
        val layoutParams = vb.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as AppBarLayout.Behavior
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
    }

    //当前有video 片段
    private var hasVideo = true

    /**
     * hasVideo is true only for a non-empty value that starts with "http" and ends with ".mp4". An
     * https address of an .mp4 file passes, while an empty string or an .m3u8 address hides the
     * player and shows the status view and a white title. The offset listener in bindViews reads
     * hasVideo to decide whether to fade the title bar.
     */
    fun setVideo(url: String?) {
        hasVideo = !(TextUtils.isEmpty(url) || (url != null && (!url.endsWith(".mp4")||!url.startsWith("http"))))
        if (hasVideo) {
            vb.ivBack.setImageResource(R.mipmap.ic_actionbar_back_white)
            vb.ivShare.setImageResource(R.drawable.ic_baseline_share_24_white)
            vb.ivDownloadManager.setImageResource(R.mipmap.ic_game_detail_download_white)
            vb.clPlayer.visibility = View.VISIBLE
            vb.vStatus.visibility = View.GONE
            vb.llGameTitle.setBackgroundColor(Color.TRANSPARENT)

            // Playback starts by itself only when Wi-Fi is switched on and the IS_VIDEO_OPEN
            // preference is set; otherwise the player is set up but not started.
            val isOpenVideoWifi = MMKV.defaultMMKV().decodeBool("IS_VIDEO_OPEN", false)

            val vodPlayerURL = url ?: ""
            val jzDataSource = JZDataSource(vodPlayerURL)
            // Looping is set on the source before the source is handed to setUp.
            jzDataSource.looping = true
            vb.player.setUp(jzDataSource, Jzvd.SCREEN_NORMAL)

            if (NetworkUtils.getWifiEnabled() && isOpenVideoWifi) {
                //直接播放
                vb.player.startVideoAfterPreloading()
            }

            // The poster image is chosen by game id alone, not by the video address.
            vb.player.posterImageView?.also {
                GlideLoadHelper.load(_mActivity, "http://mp4.video.example/frame/$gameid.jpeg", it,2)
            }
        } else {
            vb.clPlayer.visibility = View.GONE
            vb.vStatus.visibility = View.VISIBLE
            vb.llGameTitle.setBackgroundColor(Color.WHITE)
        }
    }

    //预约游戏
    private fun doBookOrNot() {
        // Cancelling a booking needs a confirmation dialog first, while booking goes straight to
        // the request. Both paths end in doBookOrCancel, which sends the same call and lets the
        // server decide the direction.
        if (bookStatus == 1) {
            //取消预约确认
            var bookHelper = BookDialogHelper()
            bookHelper.showUnBookCheckDialog(_mActivity) {
                doBookOrCancel()
            }
        } else {
            doBookOrCancel()
        }
    }

    /**
     * The server toggles the booking. An op of "reserve" means the game is now booked, and the
     * success dialog shows the icon, the name and any coupon name (empty if none). Any other op
     * means the booking was cancelled. setBookButton runs after either so the button matches
     * bookStatus. A failed state shows the server message when there is one.
     */
    private fun doBookOrCancel() {
        if (checkLogin()) {
            mViewModel?.gameAppointment(gameid.toString(), object : OnBaseCallback<GameAppointmentOpVo?>() {
                override fun onSuccess(vo: GameAppointmentOpVo?) {
                    if (vo != null && vo.isStateOK) {
                        val data = vo.data ?: return
                        val op = data.op
                        val coupon_name = data.coupon_info?.coupon_name ?: ""
                        if (op == "reserve") {
                            bookStatus = 1
                            BookDialogHelper().showBookNewOkayDialogInGameDetail(
                                _mActivity,
                                gameInfoVo?.gameicon?: "",
                                gameInfoVo?.gamename ?: "",
                                coupon_name
                            )
                        } else {
                            bookStatus = 0
                        }
                        setBookButton()
                    } else {
                        vo?.msg?.also { ToastT.error(_mActivity, it) }
                    }
                }
            })
        }
    }

    /**
     * The background is rebuilt each time so its color follows bookStatus. The radius is 10 * 2 *
     * density, for example 60 px at density 3.
     */
    private fun setBookButton() {
        vb.apply {
            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.cornerRadius = 10 * 2 * ScreenUtils.getScreenDensity()
            //已预约
            if (bookStatus == 1) {
                tvBook.text = getS(R.string.yiyuyue)
                background.setColor(ContextCompat.getColor(_mActivity, R.color.c9))
            } else {
                tvBook.text = getS(R.string.yuyuelingquan)
                background.setColor(ContextCompat.getColor(_mActivity, R.color.main))
            }
            tvBook.background = background
        }
    }

    /**
     * Each tab sets the styling and the pager position. The pager's own listener calls setChecked
     * again when the page changes, which keeps swipes and taps consistent.
     */
    private fun initTabs() {
        vb.apply {
            rlTab1.setOnClickListener {
                setChecked(1)
                viewpager.currentItem = 0
            }

            rlTab2.setOnClickListener {
                setChecked(2)
                viewpager.currentItem = 1
            }
            rlTab3.setOnClickListener {
                setChecked(3)
                viewpager.currentItem = 2
            }
        }
    }

    /**
     * tab is 1-based, from 1 to 3. The selected tab is disabled, so tapping it again does nothing,
     * and only its underline view stays visible.
     */
    private fun setChecked(tab: Int) {
        vb.apply {
            tvTab1.paint.isFakeBoldText = tab == 1
            tvTab2.paint.isFakeBoldText = tab == 2
            tvTab3.paint.isFakeBoldText = tab == 3

            val mainColor = ContextCompat.getColor(_mActivity, R.color.main)
            val c2 = ContextCompat.getColor(_mActivity, R.color.c2)
            tvTabCount1.setTextColor(if (tab == 1) mainColor else c2)
            tvTabCount2.setTextColor(if (tab == 2) mainColor else c2)
            tvTabCount3.setTextColor(if (tab == 3) mainColor else c2)

            tvTab1.setTextColor(if (tab == 1) mainColor else c2)
            tvTab2.setTextColor(if (tab == 2) mainColor else c2)
            tvTab3.setTextColor(if (tab == 3) mainColor else c2)

            vTab1.visibility = if (tab == 1) View.VISIBLE else View.GONE
            vTab2.visibility = if (tab == 2) View.VISIBLE else View.GONE
            vTab3.visibility = if (tab == 3) View.VISIBLE else View.GONE

            rlTab1.isEnabled = tab != 1
            rlTab2.isEnabled = tab != 2
            rlTab3.isEnabled = tab != 3
        }
    }

    /**
     * The order of viewList maps pages 0, 1 and 2 to tabs 1, 2 and 3, which initTabs and
     * onPageSelected rely on. The titles stay empty because the tabs are separate views.
     */
    private fun initViewPager() {
        val viewList = arrayListOf<View>()
        initList1()
        viewList.add(mRecyclerView1)
        initList2()
        viewList.add(mRecyclerView2)
        initList3()
        viewList.add(mRecyclerView3)
        mViewAdapter = SimplePagerAdapter(viewList, arrayOf("", "", ""))
        vb.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                setChecked(position + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        vb.viewpager.setAdapter(mViewAdapter)
    }

    /**
     * Each bind maps a row class to its holder, so the objects added by setPager1 and
     * setCommentList decide which rows appear. Pull-to-refresh is off here because the outer
     * SwipeRefreshLayout handles reloads; only load-more is enabled.
     */
    private fun initList1() {
        mRecyclerView1 = XRecyclerView(_mActivity)
        mRecyclerView1.setBackgroundColor(Color.parseColor("#f4f4f4"))
        mRecyclerView1.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        val layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView1.layoutManager = layoutManager

        val adapter = BaseRecyclerAdapter.Builder<Any>()
            .bind(
                GameWelfareVo::class.java,
                GameWelfareItemHolder(_mActivity)
            )
            .bind(
                GameRebateVo::class.java,
                GameRebateItemHolder(_mActivity)
            )
            .bind(
                GameDesVo::class.java,
                GameDesItemHolder(_mActivity)
            )
            .bind(
                GameQaVo::class.java,
                GameQaItemHolder(_mActivity)
            )
            .bind(
                DetailCommentTitleVo::class.java,
                DetailCommentTitleHolder(_mActivity)
            )
            .bind(
                CommentInfoVo.DataBean::class.java,
                NewCommentItemHolder(_mActivity)
            )
            .bind(
                NoMoreDataVo::class.java,
                GameNoMoreItemHolder(_mActivity)
            )
            .bind(
                EmptyDataVo::class.java,
                EmptyItemHolder(_mActivity)
            )
            .bind(
                GameProblemVo::class.java,
                ProblemHolder(_mActivity)
            )
            .build()
            .setTag(R.id.tag_fragment, this)

        mAdapter1 = adapter
        mRecyclerView1.adapter = mAdapter1
        mRecyclerView1.setPullRefreshEnabled(false)
        mRecyclerView1.setLoadingMoreEnabled(true)
        mRecyclerView1.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                commentPage = 1
            }

            // A page of -1 marks the end, so load-more is ignored. Otherwise the next page is
            // requested, and getCommentList rolls the counter back if that request fails.
            override fun onLoadMore() {
                if (commentPage < 0) return
                commentPage++
                getCommentList()
            }
        })
    }

    //公告
    private fun initList2() {
        // Second page: the game's activities, or an empty placeholder.
        mRecyclerView2 = RecyclerView(_mActivity)
        mRecyclerView2.setBackgroundColor(Color.parseColor("#f4f4f4"))
        mRecyclerView2.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        val layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView2.layoutManager = layoutManager

        val adapter = BaseRecyclerAdapter.Builder<Any>()
            .bind(
                EmptyDataVo::class.java,
                EmptyItemHolder(_mActivity)
            )
            .bind(
                GameActivityVo::class.java,
                GameActivityItemHolder(_mActivity)
            )
            .bind(
                NoMoreDataVo::class.java,
                GameNoMoreItemHolder(_mActivity)
            )
            .build()
            .setTag(R.id.tag_fragment, this)

        mAdapter2 = adapter
        mRecyclerView2.adapter = mAdapter2
    }

    private fun initList3() {
        // Third page: a title row followed by either the normal or the purchase cards, as split by
        // setPager3.
        mRecyclerView3 = RecyclerView(_mActivity)
        mRecyclerView3.setBackgroundColor(Color.parseColor("#f4f4f4"))
        mRecyclerView3.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        val layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView3.layoutManager = layoutManager

        val adapter = BaseRecyclerAdapter.Builder<Any>()
            .bind(
                GameCardTitleVo::class.java,
                CardListTitleHolder(_mActivity)
            )
            .bind(
                GameInfoVo.CardlistBean::class.java,
                CardListHolder(_mActivity)
            )
            .bind(
                NoMoreDataVo::class.java,
                GameNoMoreItemHolder(_mActivity)
            )
            .bind(
                EmptyDataVo::class.java,
                EmptyItemHolder(_mActivity)
            )
            .build()
            .setTag(R.id.tag_fragment, this)

        mAdapter3 = adapter
        mRecyclerView3.adapter = mAdapter3
    }

    //标题栏 返回+下载管理+分享
    private fun bindGameTitleViews() {
        vb.apply {
            ivBack.setOnClickListener {
                pop()
            }
            ivDownloadManager.setOnClickListener {
                start(GameDownloadManagerFragment())
            }
            // Every "#" in the share template is replaced with the game name, and the game page
            // address is appended. onShareSuccess runs as soon as ShareUtils.share returns.
            ivShare.setOnClickListener {
                val content = getS(R.string.share_content).replace("#", gameInfoVo?.gamename ?: "")
                ShareUtils().share(_mActivity, content + (gameInfoVo?.gameinfo_page ?: ""))
                onShareSuccess()
            }
        }
    }

    /**
     * The button background uses radius 39 * density, for example 117 px at density 3. Taps on the
     * button and on the progress bar both reach onClick. Long presses open the
     * DownloadChooseHelper dialog with an empty callback.
     */
    private fun bindGameDownloadViews() {
        vb.apply {
            val background = GradientDrawable()
            background.cornerRadius = 39 * density
            background.setColor(ContextCompat.getColor(_mActivity, R.color.color_main))
            flDownload.background = background
            flDownload.setOnClickListener(this@NewGameDetailInfoFragment)
            downloadProgress.setOnClickListener(this@NewGameDetailInfoFragment)
            // game_type here is still the argument value, because the first load has not returned
            // yet.
            if (game_type != 3) {
                flDownload.setOnLongClickListener {
                    DownloadChooseHelper().showDialog(_mActivity) { }
                    true
                }
            }
            downloadProgress.setOnLongClickListener {
                DownloadChooseHelper().showDialog(_mActivity) { }
                true
            }
            if (game_type == 3) {
                tvDownload.text = getS(R.string.kaishiwan)
            } else {
                setGameTag()
            }

            //收藏
            tvGameDetailFavorite.setOnClickListener {
                // Favoriting needs a login and loaded info, and isGameFavorite picks the
                // direction. This manual tap sends type 1, while clickDownload sends type 2.
                if (checkLogin() && gameInfoVo != null) {
                    if (isGameFavorite) {
                        setGameUnFavorite(gameid)
                    } else {
                        setGameFavorite(true, gameid, 1)
                    }
                }
            }
            setGameViewFavorite(isGameFavorite)

            //写评论
            tvGameDetailShare.setOnClickListener {
                if (checkLogin() && gameInfoVo != null) {
                    // The result returns through onFragmentResult under ACTION_WRITE_COMMENT.
                    startForResult(
                        WriteCommentsFragment.newInstance(gameid.toString(), gameInfoVo?.gamename),
                        ACTION_WRITE_COMMENT
                    )
                }
            }
        }
    }

    /**
     * After a new login the details are fetched again, which reloads user-specific fields such as
     * is_favorite, and the download label is refreshed.
     */
    override fun onUserReLogin() {
        super.onUserReLogin()
        gameInfoData()
        resumeDownloadTask()
    }

    /**
     * When the page becomes visible again, the download label and progress are refreshed, since
     * the task may have moved on while it was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            Log.e("DOWN", "onHiddenChange")
            resumeDownloadTask()
        }
    }

    /**
     * The same refresh runs on resume, and the video player is resumed too.
     */
    override fun onResume() {
        Log.e("DOWN", "onResume")
        super.onResume()
        resumeDownloadTask()

        vb.player.onResume()
    }

    override fun onStateRefresh() {
        super.onStateRefresh()
        getNetWorkData()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only a successful comment write reloads the comments. It starts again from page 1 so the
        // new comment appears in server order.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTION_WRITE_COMMENT) {
            commentPage = 1
            getCommentList()
        }
    }

    /**
     * Fills the header from gameInfoVo. Downloadable games get a size and genre line, and
     * game_type 3 gets the genre only; the discount block follows. setLimitDiscount runs last and
     * may overwrite the discount texts and background while a flash discount is active.
     */
    private fun setGameMainInfo() {
        vb.apply {
            gameInfoVo?.let {
                tvTitle.text = it.gamename ?: ""

                GlideUtils.loadRoundImage(_mActivity, it.gameicon, icon)

                tvGameName.text = it.gamename ?: ""
                tvGameSize.text = if (it.game_type != 3) {
                    "${it.client_size}M | ${it.genre_str ?: ""}"
                } else {
                    it.genre_str ?: ""
                }

                if (it.game_type == 2 || it.game_type == 3) {
                    if (it.showDiscount() == 0) {
                        llDiscount.visibility = View.GONE
                    } else {
                        llDiscount.visibility = View.VISIBLE

                        // The discount is counted in tenths: a discount of 7.5 gives 100 - 75 =
                        // 25, shown as "25%". The flash value replaces the regular one when
                        // is_flash is 1.
                        val discountVal =
                            (100 - (if (it.is_flash == 1) it.flash_discount else it.discount) * 10).toInt()
                        tvDiscount1.text = "$discountVal%"

                        tvLD1.text = getS(R.string.youhui)//"优惠"
                        tvLDVip.visibility = View.GONE
                        tvDiscount2.visibility = View.GONE

                        ldld.setBackgroundResource(R.drawable.bg_gradient_detail_discount1)
                    }
                } else if (it.game_type == 1) {
                    if (it.showDiscount() == 0) {
                        llDiscount.visibility = View.GONE
                    } else {
                        llDiscount.visibility = View.VISIBLE

                        var discountVal =
                            (100 - (if (it.is_flash == 1) it.flash_discount else it.discount) * 10).toInt()
                        tvDiscount1.text = "$discountVal%"

                        tvLD1.text = getS(R.string.zidongzhekou)//自动折扣
                        tvLDVip.visibility = View.GONE

                        tvDiscount2.visibility = View.VISIBLE
                        tvDiscount2.text = "充值优惠"

                        ldld.setBackgroundResource(R.drawable.bg_gradient_detail_discount)
                    }
                } else {
                    llDiscount.visibility = View.GONE
                }

                setBtGameTag()

                //代金券
                setCoupon()

                //区服列表
                setServer()

                //游戏收藏
                setGameViewFavorite(it.is_favorite == 1)

                //多页打开显示相关个数
                setTabCount()

                setLimitDiscount()
            }
        }
    }

    private fun setLimitDiscount() {
        // Every early return leaves the limited-time row hidden. game_type 1 and
        // hide_discount_label 1 hide it, and so does any is_flash other than 1.
        vb.apply {
            //BT隐藏限免相关数据
            if (game_type == 1) {
                trDiscount.visibility = View.GONE
                return
            }

            //隐藏折扣
            gameInfoVo?.also {
                if (it.hide_discount_label == 1) {
                    trDiscount.visibility = View.GONE
                    return
                }
            }

            //开启限免
            gameInfoVo?.also {
                if (it.is_flash == 1) {
                    trDiscount.visibility = View.VISIBLE
                    val s =
                        BigDecimal(gameInfoVo?.flash_discount_endtime ?: 0L).toPlainString()
                    // The end time is in seconds and is turned into milliseconds before the
                    // current time is subtracted. Hours and the leftover are taken from the part
                    // below one full day.
                    val diff = s.toLong() * 1000 - System.currentTimeMillis()
                    val days = diff / (1000 * 60 * 60 * 24)
                    val hours = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
                    val mill = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)
                    // Example: 3 days, 4 hours and 10 minutes left gives days 3, shown as "03天".
                    // The 10-minute leftover rounds the hours up to 5, shown as "05小时", so the
                    // text reads "距结束剩03天05小时". Under one day the day part is empty.
                    var remaining = if (days in 1..9) {
                        "0${days}天"
                    } else if (days > 9) {
                        "${days}天"
                    } else {
                        ""
                    }
                    if (mill > 0) {
                        val roundedHours = hours + 1
                        if (roundedHours in 1..9) {
                            remaining = "${remaining}0${roundedHours}小时"
                        } else {
                            remaining = "${remaining}${roundedHours}小时"
                        }
                    }
                    tvDownTime.text = "距结束剩${remaining}"

                    // A missing discount defaults to 10, which displays as 0%. With discount 8.0
                    // and flash_discount 5.0, show_discount is 20 and flash_show_discount is 50.
                    val discount = gameInfoVo?.discount ?: 10f
                    val show_discount = 100 - (discount * 10).toInt()
                    val flash_discount = gameInfoVo?.flash_discount ?: 10f
                    val flash_show_discount = 100 - (flash_discount * 10).toInt()
                    val flash_type = gameInfoVo?.flash_type ?: 1
                    // flash_type values 2 to 5 show the flash rate in large text with the VIP
                    // marker and the regular rate after the xuchongyouhui text; they differ only
                    // in the label string. Any other value, including the default 1, shows only
                    // the regular rate under the youhui label.
                    when (flash_type) {
                        2 -> {
                            //首充
                            tvLD1.text = getS(R.string.shouchong)
                            tvDiscount1.text = "$flash_show_discount%"
                            tvDiscount2.text = "" + getS(R.string.xuchongyouhui) + show_discount + "%"
                            tvLDVip.visibility = View.VISIBLE
                            tvDiscount2.visibility = View.VISIBLE
                            ldld.setBackgroundResource(R.drawable.bg_gradient_detail_discount)
                        }
                        3 -> {
                            //每日首充
                            tvLD1.text = getS(R.string.meirishouchong)
                            tvDiscount1.text = "$flash_show_discount%"
                            tvDiscount2.text = "" + getS(R.string.xuchongyouhui) + show_discount + "%"
                            tvLDVip.visibility = View.VISIBLE
                            tvDiscount2.visibility = View.VISIBLE
                            ldld.setBackgroundResource(R.drawable.bg_gradient_detail_discount)
                        }
                        4 -> {
                            //会员首充
                            tvLD1.text = getS(R.string.huiyuanshouchong)
                            tvLDVip.visibility = View.VISIBLE
                            tvDiscount1.text = "$flash_show_discount%"
                            tvDiscount2.text = "" + getS(R.string.xuchongyouhui) + show_discount + "%"
                            tvDiscount2.visibility = View.VISIBLE
                            ldld.setBackgroundResource(R.drawable.bg_gradient_detail_discount)
                        }
                        5 -> {
                            //会员每日首充
                            tvLD1.text = getS(R.string.huiyuanmeirishouchong)
                            tvDiscount1.text = "$flash_show_discount%"
                            tvDiscount2.text = "" + getS(R.string.xuchongyouhui) + show_discount + "%"
                            tvLDVip.visibility = View.VISIBLE
                            tvDiscount2.visibility = View.VISIBLE
                            ldld.setBackgroundResource(R.drawable.bg_gradient_detail_discount)
                        }
                        else -> {
                            //不限制限免标签
                            tvLD1.text = getS(R.string.youhui)//"优惠"
                            tvLDVip.visibility = View.GONE
                            tvDiscount2.visibility = View.GONE
                            tvDiscount1.text = "$show_discount%"
                            ldld.setBackgroundResource(R.drawable.bg_gradient_detail_discount1)
                        }
                    }
                } else {
                    trDiscount.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rebuilds the fixed rows of the first page in this order: the description, welfare and rebate
     * rows (each only when its text is present), the GameQaVo row unless in booking mode, then
     * GameProblemVo. setCommentList appends comments after them.
     */
    private fun setPager1() {
        mAdapter1.clear()
        mAdapter1.notifyDataSetChanged()

        mAdapter1.addData(gameInfoVo?.gameDesVo)
        if (!TextUtils.isEmpty(gameInfoVo?.benefit_content)) {
            mAdapter1.addData(gameInfoVo?.gameWelfareVo)
        }
        // One rebate row appears when either the regular or the flash rebate text is set; both
        // cases add gameRebateVo.
        if (!TextUtils.isEmpty(gameInfoVo?.rebate_content)) {
            mAdapter1.addData(gameInfoVo?.gameRebateVo)
        } else if (!TextUtils.isEmpty(gameInfoVo?.rebate_flash_content)) {
            mAdapter1.addData(gameInfoVo?.gameRebateVo)
        }
        if (!isBookGame) {//过滤掉预约数据
            mAdapter1.addData(
                GameQaVo(
                    gameInfoVo?.question_count ?: 0,
                    gameInfoVo?.answer_count ?: 0,
                    gameInfoVo?.play_count ?: 0,
                    gameInfoVo?.playCountStr ?: "",
                    gameInfoVo?.gameid ?: 0
                )
            )
        }

        mAdapter1.addData(GameProblemVo(gameInfoVo))
        mAdapter1.notifyDataSetChanged()
    }

    /**
     * Clears the page. It then adds the activity object as a single row when it has items, or a
     * padded empty placeholder otherwise.
     */
    private fun setPager2() {
        mAdapter2.clear()
        mAdapter2.notifyDataSetChanged()
        val vo = gameInfoVo?.gameActivityVo
        if (vo?.itemCount ?: 0 > 0) {
            mAdapter2.addData(vo)
        } else {
            val emptyDataVo = EmptyDataVo(R.mipmap.img_empty_data_2)
            emptyDataVo.setLayout(2)
            emptyDataVo.setPaddingTop((24 * density).toInt())
            mAdapter2.addData(emptyDataVo)
            mAdapter2.notifyDataSetChanged()
        }
    }

    private fun setPager3() {
        mAdapter3.clear()
        // The static counters on CardListTitleHolder are zeroed before the rebuild and then set to
        // the sizes of the split lists, and the title holder reads them.
        // CardListTitleHolder.isNormal picks which list is shown.
        CardListTitleHolder.normal = 0
        CardListTitleHolder.purchase = 0
        mAdapter3.notifyDataSetChanged()

        val titleVo = GameCardTitleVo()
        mAdapter3.addData(titleVo)

        val emptyDataVo = EmptyDataVo(R.mipmap.img_empty_data_2)
        emptyDataVo.setLayout(2)
        emptyDataVo.setPaddingTop((24 * density).toInt())

        if (gameInfoVo == null) {
            mAdapter3.addData(emptyDataVo)
        } else {
            val mlist: List<GameInfoVo.CardlistBean> = gameInfoVo?.cardlist ?: ArrayList()
            if (mlist.isNotEmpty()) {
                nCardList.clear()
                pCardList.clear()
                // card_type 2 goes to the purchase list and every other value to the normal list;
                // types 1, 2, 1 give normal 2 and purchase 1.
                for (bean in mlist) {
                    if (bean.card_type == 2) pCardList.add(bean)
                    else nCardList.add(bean)
                }

                CardListTitleHolder.normal = nCardList.size
                CardListTitleHolder.purchase = pCardList.size
                if (CardListTitleHolder.isNormal) {
                    if (nCardList.isNotEmpty()) {
                        mAdapter3.addAllData(nCardList)
                    } else {
                        mAdapter3.addData(emptyDataVo)
                    }
                } else {
                    if (pCardList.isNotEmpty()) {
                        mAdapter3.addAllData(pCardList)
                    } else {
                        mAdapter3.addData(emptyDataVo)
                    }
                }
            } else {
                mAdapter3.addData(emptyDataVo)
            }
        }

        mAdapter3.notifyDataSetChanged()
    }

    private val nCardList = ArrayList<GameInfoVo.CardlistBean>()
    private val pCardList = ArrayList<GameInfoVo.CardlistBean>()
    /**
     * Rebuilds the card page from the lists split by setPager3 without a reload. It shows the
     * normal list when isNormal is true and the placeholder when the chosen list is empty.
     */
    private fun notifyPager3(isNormal: Boolean) {
        mAdapter3.clear()
        val titleVo = GameCardTitleVo()
        mAdapter3.addData(titleVo)

        val emptyDataVo = EmptyDataVo(R.mipmap.img_empty_data_2)
        emptyDataVo.setLayout(2)
        emptyDataVo.setPaddingTop((24 * density).toInt())
        if (isNormal) {
            if (nCardList.isNotEmpty()) {
                mAdapter3.addAllData(nCardList)
            } else {
                mAdapter3.addData(emptyDataVo)
            }
        } else {
            if (pCardList.isNotEmpty()) {
                mAdapter3.addAllData(pCardList)
            } else {
                mAdapter3.addData(emptyDataVo)
            }
        }
        mAdapter3.notifyDataSetChanged()
    }

    /**
     * A null or empty server list shows the empty icon and text. Otherwise a horizontal list gets
     * a new adapter on each load. The container is shown in both cases.
     */
    private fun setServer() {
        gameInfoVo?.let { info ->
            vb.apply {
                if (info.serverlist.isNullOrEmpty()) {
                    ivServerEmpty.visibility = View.VISIBLE
                    tvServerEmpty.visibility = View.VISIBLE
                    vServerLine.visibility = View.GONE
                    rlvServer.visibility = View.GONE
                } else {
                    rlvServer.visibility = View.VISIBLE
                    vServerLine.visibility = View.VISIBLE
                    ivServerEmpty.visibility = View.GONE
                    tvServerEmpty.visibility = View.GONE
                    rlvServer.layoutManager =
                        LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false)
                    val adapter = BaseRecyclerAdapter.Builder<Any>()
                        .bind(
                            GameInfoVo.ServerListBean::class.java,
                            DetailServerHolder(_mActivity)
                        )
                        .build()
                    rlvServer.adapter = adapter
                    adapter.addAllData(info.serverlist)
                }
                clServer.visibility = View.VISIBLE
            }
        }
    }

    private fun setCoupon() {
        gameInfoVo?.let { info ->
            vb.apply {
                // coupon_num is parsed through a float, so "3.0" and "3" both give 3, and null
                // gives 0. The row appears only when the amount and the count are both positive.
                val couponCount = info.coupon_num?.toFloat()?.toInt() ?: 0
                if (info.coupon_amount > 0 && couponCount > 0) {
                    trCoupon.visibility = View.VISIBLE
                    tvCouponAmount.text = info.coupon_amount.toString()
                    tvCouponCount.text = "共" + couponCount + getS(R.string.zhang)
                    trCoupon.setOnClickListener {
                        if (checkLogin()) {
                            // Hides the new-coupon badge locally before opening the list in its
                            // own activity; the next load restores the badge from coupon_new.
                            tvCouponNew.visibility = View.INVISIBLE
                            FragmentHolderActivity.startFragmentInActivity(
                                _mActivity,
                                GameCouponListFragment.newInstance(info.gameid)
                            )
                        }
                    }
                    if (info.coupon_new == 1) {
                        tvCouponNew.visibility = View.VISIBLE
                    } else {
                        tvCouponNew.visibility = View.INVISIBLE
                    }
                } else {
                    trCoupon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * For game_type 1 the summary text is replaced by label chips; the other types show
     * game_summary.
     */
    private fun setBtGameTag() {
        vb.apply {
            if (game_type == 1) {
                tvGameDes.visibility = View.GONE
                flexBoxLayout.visibility = View.VISIBLE
                flexBoxLayout.removeAllViews()
                if (gameInfoVo?.game_labels != null && (gameInfoVo?.game_labels?.size ?: 0) > 0) {
                    //最多显示3个标签
                    var count = 0
                    for (label in gameInfoVo?.game_labels ?: ArrayList()) {
                        // At most three chips are added. The fourth pass makes count 4 and returns
                        // from the whole method, so labels a, b, c and d add only a, b and c.
                        if (++count > 3) {
                            return
                        }
                        val view = createTagView(label)
                        val params = FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(0, 0, (4 * density).toInt(), 0)
                        flexBoxLayout.addView(view, params)
                    }
                    return
                }
            } else {
                tvGameDes.visibility = View.VISIBLE
                flexBoxLayout.visibility = View.GONE
                tvGameDes.text = gameInfoVo?.game_summary ?: ""
            }
        }
    }

    /**
     * Builds a label with a white fill, a 1 dp color_cccccc stroke, a 24 dp radius and 10 sp
     * centered text.
     */
    private fun createBTTypeTags(labelsBean: GameInfoVo.GameLabelsBean): View {
        val view = TextView(_mActivity)
        view.setTextColor(ContextCompat.getColor(_mActivity, R.color.white))
        view.setPadding(
            (4 * density).toInt(),
            (1 * density).toInt(),
            (4 * density).toInt(),
            (1 * density).toInt()
        )
        view.includeFontPadding = false
        view.gravity = Gravity.CENTER
        view.text = labelsBean.label_name
        view.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_8e8e94))
        val background = GradientDrawable()
        background.cornerRadius = 24 * density
        background.setColor(ContextCompat.getColor(_mActivity, R.color.white))
        background.setStroke(
            (1 * density).toInt(),
            ContextCompat.getColor(_mActivity, R.color.color_cccccc)
        )
        view.background = background
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        return view
    }

    /**
     * The text uses the label color at full strength and the background uses the same color at low
     * alpha.
     */
    private fun createTagView(labelsBean: GameInfoVo.GameLabelsBean): View {
        val view = TextView(_mActivity)
        view.setSingleLine()
        // A missing or malformed bgcolor falls back to the same blue as the background below.
        try {
            view.setTextColor(Color.parseColor(labelsBean.bgcolor))
        } catch (e: Exception) {
            e.printStackTrace()
            view.setTextColor(Color.parseColor("#288DFF"))
        }
        view.setPadding(
            (2 * density).toInt(),
            (1 * density).toInt(),
            (2 * density).toInt(),
            (1 * density).toInt()
        )
        view.includeFontPadding = false
        view.gravity = Gravity.CENTER
        view.text = labelsBean.label_name
        val background = GradientDrawable()
        // Replacing "#" with "#1A" adds an alpha byte: "#288DFF" becomes "#1A288DFF", which is 26
        // of 255, about 10 percent opacity. A color that already has eight hex digits becomes ten
        // digits and fails to parse, so it lands in the fallback.
        try {
            //背景为标签色加透明度
            background.setColor(Color.parseColor(labelsBean.bgcolor?.replace("#", "#1A")))
        } catch (e: Exception) {
            e.printStackTrace()
            background.setColor(Color.parseColor("#1A288DFF"))
        }
        // A 1 dp corner radius and a fixed height of 20 dp.
        background.cornerRadius = 1 * density
        view.background = background
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            (20 * density).toInt()
        )
        return view
    }

    /**
     * The first tab never shows a count. The other two show their list sizes in parentheses, for
     * example "(4)", and hide the count when the list is null or empty.
     */
    private fun setTabCount() {
        gameInfoVo?.let { info ->
            vb.apply {
                tvTabCount1.visibility = View.GONE
                if ((info.activity?.size ?: 0) > 0) {
                    tvTabCount2.visibility = View.VISIBLE
                    tvTabCount2.text = "(" + info.activity.size + ")"
                } else {
                    tvTabCount2.visibility = View.GONE
                }
                if ((info.cardlist?.size ?: 0) > 0) {
                    tvTabCount3.visibility = View.VISIBLE
                    tvTabCount3.text = "(" + info.cardlist.size + ")"
                } else {
                    tvTabCount3.visibility = View.GONE
                }
            }
        }
    }

    private fun getNetWorkData() {
        gameInfoData()
    }

    private fun gameInfoData() {
        mViewModel?.getGameDetailInfo(gameid, object : OnBaseCallback<GameDataVo?>() {
            // onAfter clears the base loading state and stops the pull-to-refresh spinner if it is
            // running.
            override fun onAfter() {
                super.onAfter()
                showSuccess()
                if (vb.swipeRefreshLayout.isRefreshing) {
                    vb.swipeRefreshLayout.isRefreshing = false
                }
            }

            override fun onSuccess(vo: GameDataVo?) {
                if (vo == null) return
                if (vo.isStateOK) {
                    val data = vo.getData() ?: return

                    // setVideo runs before gameInfoVo is replaced. game_type is then taken from
                    // the server, falling back to 1, before the header is filled, because
                    // setGameMainInfo and setLimitDiscount read it.
                    setVideo(data.getVideo_url()?:"")

                    gameInfoVo = data
                    game_type = gameInfoVo?.game_type ?: 1
                    setGameMainInfo()

                    //游戏数据
                    if (!isBookGame) {//过滤掉预约游戏
                        // A normal game resets to page 1 and lets getCommentList rebuild page one
                        // before fetching; booking mode builds only the fixed rows.
                        commentPage = 1
                        getCommentList()
                    } else {
                        setPager1()
                    }
                    setPager2()
                    setPager3()
                    // Refreshes the download label now that the game id and package name are
                    // known, then expands the app bar so the new header is visible.
                    resumeDownloadTask()

                    forceAppBarExpanded()
                } else {
                    ToastT.error(_mActivity, vo.msg)
                }
            }
        })
    }

    private fun getCommentList() {
        // On page 1 the fixed rows are rebuilt first, so comments always come after them. The end
        // flag is cleared so load-more can fire again.
        if (commentPage == 1) {
            setPager1()
        }
        if (mViewModel == null) return
        if (commentPage == 1) {
            mRecyclerView1.setNoMore(false)
        }

        mViewModel?.getCommentListData(gameid, commentPage, commentPageCount, object : OnBaseCallback<CommentListVo>() {
            override fun onAfter() {
                super.onAfter()
                showSuccess()
                mRecyclerView1.loadMoreComplete()
            }

            override fun onSuccess(vo: CommentListVo?) {
                setCommentList(vo)
            }

            override fun onFailure(message: String?) {
                super.onFailure(message)
                // The failed page is asked for again on the next load-more.
                if (commentPage > 1) commentPage--
            }
        })
    }

    /**
     * Appends one page of comments. Page 1 starts with a DetailCommentTitleVo holding the total
     * count. An empty page 1 adds the title and an empty placeholder, and an empty later page adds
     * a no-more row. A page shorter than commentPageCount (12) is the last one, so a page of 7
     * items ends paging after them.
     */
    private fun setCommentList(vo: CommentListVo?) {
        vo?.run {
            if (isStateOK) {
                val list = data
                mAdapter1.run {
                    if (null == list || list.isEmpty()) {
                        //0条数据
                        try {
                            if (commentPage == 1) {
                                addData(DetailCommentTitleVo(gameInfoVo?.comment_count ?: 0))
                                val emptyDataVo = EmptyDataVo(R.mipmap.img_empty_data_2)
                                emptyDataVo.setLayout(2)
                                emptyDataVo.setPaddingTop((24 * density).toInt())
                                addData(emptyDataVo)
                            } else addData(NoMoreDataVo())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // -1 stops onLoadMore until the page counter is reset to 1.
                        commentPage = -1
                        mRecyclerView1.setNoMore(true)
                    } else {
                        if (commentPage == 1) {
                            addData(DetailCommentTitleVo(gameInfoVo?.comment_count ?: 0))
                        }
                        addAllData(list)
                        //最后一页
                        if (list.size < commentPageCount) {
                            commentPage = -1
                            mRecyclerView1.setNoMore(true)
                            mAdapter1.addData(NoMoreDataVo())
                        }
                    }
                    mAdapter1.notifyDataSetChanged()
                }
            } else {
                ToastT.error(_mActivity, msg)
            }
        }
    }

    /**
     * The tips flag is kept in a field because the callback reads it. On success both the icon and
     * gameInfoVo.is_favorite are updated, so later download taps do not favorite the game again.
     */
    private fun setGameFavorite(isShowTips: Boolean, gameid: Int, type: Int) {
        if(mViewModel == null) return
        isShowGameFavoriteTips = isShowTips
        mViewModel?.setGameFavorite(
            gameid,
            type,
            object : OnBaseCallback<BaseVo>() {
                override fun onSuccess(vo: BaseVo) {
                    if (vo.isStateOK) {
                        setGameViewFavorite(true)
                        gameInfoVo?.is_favorite = 1
                        if (isShowGameFavoriteTips) {
                            ToastT.success(
                                _mActivity,
                                R.string.string_game_favorite_success
                            )
                        }
                    } else {
                        if (isShowGameFavoriteTips) {
                            ToastT.error(
                                _mActivity,
                                vo.msg
                            )
                        }
                    }
                }
            })
    }

    /**
     * Only a successful response changes the icon and the model; a failure shows nothing.
     */
    private fun setGameUnFavorite(gameid: Int) {
        if(mViewModel == null) return
        mViewModel?.setGameUnFavorite(gameid, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(vo: BaseVo) {
                if (vo.isStateOK) {
                    setGameViewFavorite(false)
                    gameInfoVo?.is_favorite = 0
                    ToastT.success(
                        _mActivity,
                        R.string.string_game_cancel_favorite_success
                    )
                }
            }
        })
    }

    /**
     * Sets the flag, the top drawable and the text together, so the click handler and the button
     * never disagree.
     */
    private fun setGameViewFavorite(isFavorite: Boolean) {
        isGameFavorite = isFavorite
        val drawableRes = if (isFavorite) R.mipmap.ic_game_favorite_2 else R.mipmap.ic_game_favorite_1

        vb.tvGameDetailFavorite.setCompoundDrawablesWithIntrinsicBounds(
            null, ActivityCompat.getDrawable(_mActivity, drawableRes), null, null
        )
        vb.tvGameDetailFavorite.text = getS(if (isGameFavorite) R.string.quxiao else R.string.shoucang)
    }

    private fun setGameTag() {
        vb.tvDownload.text = getS(R.string.lijixiazai)//立即下载
    }

    fun getCardInfo(cardid: Int, needRealAuth:Boolean= false) {
        if (!checkLogin()) {
            return
        }
        //判断是否需要实名认证
        val isChinaIP = MMKV.defaultMMKV().decodeBool("IS_CHINA_IP", false)
        if (needRealAuth && isChinaIP) {
            val userInfo = UserInfoModel.getInstance()?.userInfo
            val strRealName = userInfo?.idcard ?: ""
            if (TextUtils.isEmpty(strRealName)) {
                startFragment(CertificationFragment.newInstance(-1))
                return
            }
        }
        if(mViewModel == null) return
        mViewModel?.getCardInfo(gameid, cardid, object : OnBaseCallback<GetCardInfoVo?>() {
            override fun onSuccess(vo: GetCardInfoVo?) {
                if (vo == null) return
                if (vo.isStateOK) {
                    vo.data?.run {
                        // A non-null payload opens the gift dialog, passing the SDK flag and
                        // package name taken from the arguments.
                        if(cardDialogHelper == null)
                            cardDialogHelper = CardDialogHelper(this@NewGameDetailInfoFragment)
                        cardDialogHelper?.showGiftDialog(card,isFromSDK,SDKPackageName)
                    }
                } else {
                    ToastT.error(_mActivity, vo.msg)
                }
            }
        })
    }

    /**
     * Uses the same login and real-name gate as getCardInfo, but the response opens the search
     * card dialog.
     */
    fun getTaoCardInfo(cardid: Int, needRealAuth: Boolean = false) {
        if (!checkLogin()) {
            return
        }
        val isChinaIP = MMKV.defaultMMKV().decodeBool("IS_CHINA_IP", false)
        if (needRealAuth && isChinaIP) {
            val userInfo = UserInfoModel.getInstance()?.userInfo
            val strRealName = userInfo?.idcard ?: ""
            if (TextUtils.isEmpty(strRealName)) {
                startFragment(CertificationFragment.newInstance(-1))
                return
            }
        }
        if(mViewModel == null) return
        mViewModel?.getTaoCardInfo(gameid, cardid, object : OnBaseCallback<GetCardInfoVo?>() {
            override fun onSuccess(vo: GetCardInfoVo?) {
                vo ?: return
                if (vo.isStateOK) {
                    vo.data?.run {
                        if(cardDialogHelper == null)
                            cardDialogHelper = CardDialogHelper(this@NewGameDetailInfoFragment)
                        cardDialogHelper?.showSearchCardDialog(card,isFromSDK,SDKPackageName)
                    }
                } else {
                    ToastT.error(_mActivity, vo.msg)
                }
            }
        })
    }

    /**
     * Opens the paid card page only after the game has loaded.
     */
    fun payCardInfo(cardlistBean: GameInfoVo.CardlistBean) {
        if (gameInfoVo != null) {
            start(PayCardInfoFragment.newInstance(cardlistBean))
        }
    }

    /**
     * clickView is disabled in onBefore and re-enabled in onAfter, which blocks a second
     * submission while the request runs. On success the dialog is closed and the reply is added
     * locally instead of reloading the comments.
     */
    fun setCommentReply(dialog: Dialog?, clickView: View, strContent: String, rid: String?, cid:Int, comment: CommentInfoVo.DataBean) {
        mViewModel?.setCommentReply(cid, strContent, rid, object : OnBaseCallback<BaseVo>() {
            override fun onAfter() {
                super.onAfter()
                showSuccess()
                clickView.isEnabled = true
                loadingComplete()
            }

            override fun onBefore() {
                super.onBefore()
                clickView.isEnabled = false
                loading()
            }

            override fun onSuccess(vo: BaseVo?) {
                vo?.run {
                    if (isStateOK) {
                        dialog?.run {
                            if (isShowing) {
                                dismiss()
                            }
                        }
                        ToastT.success(_mActivity, getS(R.string.huifuchenggong))//回复成功
                        refreshCommentReply(strContent, cid,comment)
                    } else {
                        ToastT.error(_mActivity, msg)
                    }
                }
            }
        })
    }

    /**
     * Builds a reply from the logged-in user's id, nickname and icon. It puts the reply first in
     * the comment's reply list, creating the list when null, and increments the reply count.
     * Nothing changes when the ids differ or nobody is logged in.
     */
    private fun refreshCommentReply(
        content: String,
        cid: Int,// 针对评论的cid
        comment: CommentInfoVo.DataBean
    ) {
        if (UserInfoModel.getInstance().isLogined) {
            val uid = UserInfoModel.getInstance().userInfo.uid
            val user_nickname = UserInfoModel.getInstance().userInfo.user_nickname
            val user_icon = UserInfoModel.getInstance().userInfo.user_icon
            try {
                if (comment.cid == cid) {
                    val replyInfoVo = CommentInfoVo.ReplyInfoVo()
                    replyInfoVo.cid = cid
                    replyInfoVo.content = content
                    replyInfoVo.uid = uid
                    val info = CommunityInfoVo()
                    info.user_id = uid
                    info.user_nickname = user_nickname
                    info.user_icon = user_icon
                    replyInfoVo.community_info = info
                    comment.reply_count++
                    if (comment.reply_list == null) {
                        val replies =
                            ArrayList<CommentInfoVo.ReplyInfoVo>()
                        replies.add(replyInfoVo)
                        comment.reply_list = replies
                    } else {
                        comment.reply_list.add(0, replyInfoVo)
                    }
                    mAdapter1.notifyDataSetChanged()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On success marks the passed comment as liked and adds one to its like count, again without
     * reloading.
     */
    fun setCommentLike(cid: Int, comment: CommentInfoVo.DataBean) {
        mViewModel?.setCommentLike(cid, object : OnBaseCallback<BaseVo?>() {
            override fun onSuccess(vo: BaseVo?) {
                vo ?: return
                if (vo.isStateOK) {
                    refreshCommentList(cid, 1,comment)
                } else {
                    ToastT.error(_mActivity, vo.msg)
                }
            }
        })
    }

    private fun refreshCommentList(cid: Int, meLike: Int,comment: CommentInfoVo.DataBean) {
        if (UserInfoModel.getInstance().isLogined) {
            try {
                if (comment.cid == cid) {
                    comment.me_like = meLike
                    comment.like_count++
                    mAdapter1.notifyDataSetChanged()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Looks up the OkDownload task by the game id as text. With a known total size the bar shows
     * the percent, for example 50 MB of 200 MB gives 25. The label follows the task status, and a
     * finished task reads as open when the package is installed. The listener is unregistered
     * before it is registered again, so repeated resumes keep one listener for this tag.
     */
    private fun resumeDownloadTask() {
        gameInfoVo?.let {
            val task = OkDownload.getInstance().getTask(it.gameid.toString())
            if (task != null) {
                if (task.progress.totalSize > 0) {
                    val percent =
                        Math.abs(task.progress.currentSize * 100.0 / task.progress.totalSize)
                    vb.downloadProgress.progress = percent.toInt()
                    vb.downloadProgress.visibility = View.VISIBLE
                }

                vb.tvDownload.text = when (task.progress.status) {
                    Progress.NONE -> "点击暂停(准备中)"
                    Progress.WAITING -> "点击暂停(等待中)"
                    Progress.LOADING -> "点击暂停(下载中)"
                    Progress.PAUSE -> "继续下载(暂停中)"
                    Progress.ERROR -> "重试中(下载失败)"
                    Progress.FINISH -> if (checkInstalledGame(it.client_package_name)) getS(R.string.dakaiyouxi)//"打开游戏"
                    else "点击安装(下载完成)"
                    else -> "准备中"
                }

                task.unRegister(it.gameid.toString())
                task.register(getDownloadListener(it.gameid.toString()))
            }

            // With no task, an installed package still switches the label to open; otherwise the
            // label set by setGameTag or for game_type 3 stays.
            if (null == task) {
                if (checkInstalledGame(it.client_package_name)) {
                    vb.tvDownload.text = getS(R.string.dakaiyouxi)//"打开游戏"
                    return
                }
            }
        }
    }

    /**
     * A null or empty package name counts as not installed without asking AppUtils.
     */
    private fun checkInstalledGame(packageName: String?): Boolean {
        return packageName != null && packageName.isNotEmpty() && AppUtils.isAppInstalled(packageName)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fl_download, R.id.download_progress -> {
                // AppModel.isDownloadNeedLogin decides whether a login is needed; when it is
                // false, guests can start the download too.
                if (AppModel.isDownloadNeedLogin) {
                    if (checkLogin()) {
                        clickDownload()
                    }
                } else {
                    clickDownload()
                }
            }
        }
    }

    /**
     * game_type 3 opens the download URL in BrowserActivity, and other types go through
     * download(). In both cases a logged-in user who has not favorited the game gets a favorite
     * with type 2 and no toast.
     */
    private fun clickDownload() {
        gameInfoVo?.also {
            if (game_type == 3) {
                val url = gameInfoVo?.game_download_url
                BrowserActivity.newInstance(
                    _mActivity,
                    url,
                    true,
                    gameInfoVo?.gamename,
                    gameid.toString()
                )
            } else {
                download()
            }

            if (gameInfoVo?.is_favorite == 0 && UserInfoModel.getInstance().isLogined) {
                setGameFavorite(false, gameInfoVo?.gameid ?: 0, 2)
            }
        }
    }

    private fun download() {
        val cur = System.currentTimeMillis()
        // Taps within 500 ms of the last accepted one are dropped. Taps at 1000 ms and 1400 ms
        // differ by 400, so the second tap is ignored.
        if (cur - lastClick <= 500) {
            return
        }
        lastClick = cur

        // The checks run in order, and the first one that fails shows its warning: a denied game,
        // an iOS-only game, a non-empty server download error, then a URL that CommonUtils
        // rejects.
        if (gameInfoVo != null && gameInfoVo?.is_deny == 1) {
            ToastT.warning(_mActivity, getS(R.string.down1))
            return
        }
        if (gameInfoVo != null && gameInfoVo?.isIOSGameOnly == true) {
            ToastT.warning(_mActivity, getS(R.string.down2))
            return
        }
        gameInfoVo?.game_download_error?.run {
            if (this.isNotEmpty()) {
                ToastT.warning(_mActivity, this)
                return
            }
        }

        val url = gameInfoVo?.game_download_url
        if (!CommonUtils.downloadUrlVerification(url)) {
            ToastT.warning(_mActivity, getS(R.string.down3))
            return
        }
        // directDownload is passed as the first callback and the second callback is empty.
        PermissionHelper.check(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            { directDownload(url) },
            { }
        )
    }

    /**
     * An existing task gets its listener bound again and is stepped by processTask. Otherwise a
     * new task is created with the game id as its tag, priority 1 and a DownloadBean as extra
     * data, then saved, registered and started.
     */
    private fun directDownload(url: String?) {
        val task = OkDownload.getInstance().getTask(gameid.toString())
        if (task != null) {
            task.unRegister(gameid.toString())
            task.register(getDownloadListener(gameid.toString()))
            processTask(task)
        } else {
            // The last argument is true unless need_split_apk is 1, and a missing id is stored as
            // -1.
            val bean = DownloadBean(
                gameInfoVo?.gamename ?: "",
                gameInfoVo?.client_package_name ?: "",
                url,
                gameInfoVo?.gameicon ?: "",
                gameInfoVo?.gameid ?: -1,
                (gameInfoVo?.need_split_apk ?: 0) != 1
            )
            val newTask = OkDownload.request(
                gameid.toString(),
                OkGo.get<File>(url)
            ).priority(1)
                .extra1(bean).save()
            newTask?.register(getDownloadListener(gameid.toString()))
            newTask?.start()
        }
    }

    private fun getDownloadListener(tag: String): DownloadListener {
        // Stored in the companion object, so the tag is shared by every instance; the newest
        // listener wins and onDestroy clears it, while it is still its own, so stale listeners
        // stop touching views.
        currentDownloadTag = tag
        Log.e("DOWN", "DownloadListener")
        // onStart and onRemove do nothing. Progress, error and finish update the views only while
        // this listener's tag is the current one.
        return object : DownloadListener(tag) {
            override fun onStart(progress: Progress) {
            }

            override fun onProgress(progress: Progress) {
                //只刷新当前任务
                if (tag != currentDownloadTag) return
                if (progress.totalSize > 0) {
                    val percent = Math.abs(progress.currentSize * 100.0 / progress.totalSize)
                    vb.downloadProgress.progress = percent.toInt()
                    vb.downloadProgress.visibility = View.VISIBLE
                }
            }

            override fun onError(progress: Progress) {
                if (tag != currentDownloadTag) return
                vb.tvDownload.text = getS(R.string.chongshizhong)
            }

            override fun onFinish(file: File, progress: Progress) {
                if (tag != currentDownloadTag) return
                vb.tvDownload.text = "点击安装(下载完成)"
            }

            override fun onRemove(progress: Progress) {
            }
        }
    }

    /**
     * Each tap moves the task one step. A new or paused task starts, a waiting or loading task
     * pauses, and a failed task restarts. A finished task opens the game if its package is
     * installed and installs it otherwise; if the file is gone, the task is removed.
     */
    private fun processTask(task: DownloadTask) {
        val progress = task.progress
        when (progress.status) {
            Progress.NONE -> {
                task.start()
                vb.tvDownload.text = getS(R.string.paiduizhong) //"排队中"
            }
            Progress.WAITING, Progress.LOADING -> {
                task.pause()
                vb.tvDownload.text = getS(R.string.zantingzhong) //"暂停中"
            }
            Progress.PAUSE -> {
                task.start()
                vb.tvDownload.text = getS(R.string.paiduizhong) //"排队中"
            }
            Progress.ERROR -> {
                task.restart()
                vb.tvDownload.text = getS(R.string.chongshizhong)
            }
            Progress.FINISH -> {
                val filePath = progress.filePath ?: return
                val file = File(filePath)

                if (file.exists() && file.isFile) {
                    //是否安装
                    val packageName = AppUtil.getPackageName(BaseApp.mInstance, filePath)
                    if (AppUtil.checkInstall(BaseApp.mInstance, packageName)) {
                        AppUtil.playGame(BaseApp.mInstance, packageName)
                    } else {
                        // need_split_apk 1, or missing info, uses AppUtil.install; any other value
                        // uses AppUtil.installUpdate.
                        if((gameInfoVo?.need_split_apk ?: 1) == 1){
                            AppUtil.install(BaseApp.mInstance, File(filePath))
                        }else{
                            AppUtil.installUpdate(BaseApp.mInstance, File(filePath))
                        }
                    }
                } else task.remove(true)
            }
        }
    }

    /**
     * Same flow as clickDownload, except that it reads game_type from the loaded info instead of
     * the field.
     */
    private fun clickDownloadButton() {
        gameInfoVo?.also {
            if (it.game_type == 3) {
                BrowserActivity.newInstance(
                    _mActivity,
                    gameInfoVo?.game_download_url,
                    true,
                    gameInfoVo?.gamename,
                    it.gameid.toString()
                )
            } else {
                download()
            }

            if (it.is_favorite == 0 && UserInfoModel.getInstance().isLogined) {
                setGameFavorite(false, gameInfoVo?.gameid ?: 0, 2)
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. It switches the card page between the normal and
     * purchase lists stored by setPager3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBooleanEvent(event: BooleanEvent) {
        notifyPager3(event.isNormal)
    }

    /**
     * After the base handling, reports one invite to the view model.
     */
    override fun onShareSuccess() {
        super.onShareSuccess()
        //邀请一个人
        if (mViewModel == null) return
        mViewModel?.addInviteData(1)
    }

    override fun onEvent(eventCenter: EventCenter<*>) {
        super.onEvent(eventCenter)
        // Event code 20030 refreshes the download label and progress.
        if (eventCenter.eventCode == 20030) {
            resumeDownloadTask()
        }
    }

    /**
     * Jzvd.WIFI_TIP_DIALOG_SHOWED is a static flag, so the values set here and in onCreate apply
     * to every player in the app.
     */
    override fun onDestroy() {
        // Cleared only while it is this game's, so a page that registered since keeps its tag.
        if (currentDownloadTag == gameid.toString()) currentDownloadTag = null
        super.onDestroy()
        //恢复非wifi下播放
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
    }

    /**
     * Sets the flag when the page is created; onDestroy sets it back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //禁止非wifi下播放
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false
    }
}
