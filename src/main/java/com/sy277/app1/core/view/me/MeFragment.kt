/*
 * Drives the personal-center screen: it binds the layout, wires each entry to a screen opened in
 * FragmentHolderActivity, and fills the header from the UserInfoModel singleton. initView binds
 * the views, asks the view model to refresh user data, sets the click listeners and loads the
 * banner. onUserReLogin, the UserInfoVo.DataBean event and, when logged out, onSupportVisible
 * redraw the header through refreshUserView, which also refreshes the coupon count and the message
 * badge. Network results arrive through OnBaseCallback objects, while the unread-message count is
 * read on a worker thread and posted back to the UI thread. MMKV keeps the values that decide the
 * stop-service dot between visits.
 */
package com.sy277.app1.core.view.me

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.activity.ActivityInfoListVo
import com.sy277.app.core.data.model.jump.AppJumpInfoBean
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.activity.ActivityAnnouncementFragment
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment
import com.sy277.app.core.view.community.task.NewTaskCenterFragment
import com.sy277.app.core.view.community.user.CommunityUserFragment
import com.sy277.app.core.view.currency.CurrencyMainFragment
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.invite.InviteFriendFragment
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment
import com.sy277.app.core.view.message.MessageMainFragment
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.core.view.setting.SettingManagerFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.user.welfare.GameWelfareFragment
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app.databinding.FragmentMeBinding
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app.glide.GlideUtils
import com.sy277.app.model.UserInfoModel
import com.sy277.app.push.MessageEvent
import com.sy277.app1.core.view.game.GameGuideListFragment
import com.sy277.app1.core.view.plus.PlusActiveFragment
import com.sy277.app1.model.exchange.ExchangeDataVo
import com.sy277.app1.model.exchange.ExchangeItemDataVo
import com.sy277.app1.model.exchange.ExchangeListVo
import com.sy277.app1.model.exchange.ExchangeVo
import com.sy277.app1.model.me.CouponNumVo
import com.sy277.app1.model.me.ExtendsBannerVo
import com.sy277.app1.model.me.ExtendsVo
import com.sy277.app1.parseTime
import com.sy277.jp.JPPlusActivity
import com.tencent.mmkv.MMKV
import kotlin.concurrent.thread
import me.yokeyword.fragmentation.SupportFragment
import org.greenrobot.eventbus.Subscribe

/**
 * Every request goes through the UserViewModel given by BaseFragment, reached here as both
 * viewModel (null-safe) and mViewModel.
 */
class MeFragment:BaseFragment<UserViewModel>() {

    /**
     * Set in onPause and not cleared in this class, so once the fragment has paused, every later
     * onSupportVisible while logged in refreshes the user data.
     */
    private var isPaused: Boolean = false
    /**
     * Assigned in initView; as a lateinit property, any access before that throws
     * UninitializedPropertyAccessException, so callbacks touching the views rely on initView
     * having run.
     */
    lateinit var b: FragmentMeBinding

    override fun getLayoutResId(): Int {
        return R.layout.fragment_me
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * Binding must come first because every listener below and every later callback reads views
     * through b.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)

        b = FragmentMeBinding.bind(rootView)

        showSuccess()

        // Only asks for fresh data; the header is drawn later, when onUserReLogin or the
        // UserInfoVo.DataBean event calls refreshUserView.
        viewModel?.refreshUserData()

        b.apply {
            vRecharge.setOnClickListener {
                doTurn(RechargeFragment.newInstance(true),true)
            }

            vIntegral.setOnClickListener {
                doTurn(CommunityIntegralMallFragment())
            }

            tvMessage.setOnClickListener { doTurn(MessageMainFragment(),true) }
            ivKefu.setOnClickListener { doTurn(NewKeFuCenterFragment()) }
            tvGameCard.setOnClickListener { doTurn(GameWelfareFragment(),true) }
            tvTask.setOnClickListener { doTurn(NewTaskCenterFragment(),true) }
            tvTip.setOnClickListener { doTurn(ActivityAnnouncementFragment()) }
            tvRecord.setOnClickListener { doTurn(CurrencyMainFragment(),true) }
            ivSetting.setOnClickListener { doTurn(SettingManagerFragment()) }
            tvDownload.setOnClickListener { doTurn(GameDownloadManagerFragment()) }
            // Not routed through doTurn: it opens a separate activity, so it checks login itself
            // instead of passing needLogin.
            vPlus.setOnClickListener {
                if (checkLogin()) JPPlusActivity.jump(_mActivity)
            }
            vUserAction.setOnClickListener {
                if (checkLogin()) {
                    val userInfoVo = UserInfoModel.getInstance().userInfo
                    doTurn(CommunityUserFragment.newInstance(userInfoVo!!.uid), true)
                }
            }

            tvExchange.setOnClickListener {
                if (checkLogin()) {
                    // Trims the typed code; a blank entry shows an error toast and sends nothing.
                    // The field is cleared before the request, so the code is not kept if the
                    // exchange fails.
                    val inputStr = etExchange.text?.trim().toString()
                    if (inputStr.isNotEmpty()) {
                        etExchange.setText("")
                        doExchange(inputStr)
                    } else {
                        ToastT.error(getS(R.string.qingtianxiejihuoma))
                    }
                }
            }

            // The login check happens inside getExchangeRecord rather than here.
            tvExchangeRecord.setOnClickListener {
                getExchangeRecord()
            }

            tvCoupon.setOnClickListener {
                doTurn(MyCouponsListFragment(), true)
            }
            tvShare.setOnClickListener {
                doTurn(InviteFriendFragment(),true)
            }
            tvGuide.setOnClickListener {
                doTurn(GameGuideListFragment())
            }

            tvReal.setOnClickListener {
                doTurn(CertificationFragment.newInstance(-1), true)
            }

            tvPlusActive.setOnClickListener {
                doTurn(PlusActiveFragment(), true)
            }

            tvUserHomePage.setOnClickListener {
                if (checkLogin()) {
                    val userInfoVo = UserInfoModel.getInstance().userInfo
                    doTurn(CommunityUserFragment.newInstance(userInfoVo!!.uid), true)
                }
            }
        }
        // The banner request is made once per initView, not on each visit.
        getExtends()
    }

    /*停服公告红点：同一天内用缓存判断，否则请求最新列表*/
    private fun getStopServerData() {
        // A missing timestamp decodes as 0, which is passed to isSameDay like any other stored
        // time.
        val lastTime = MMKV.defaultMMKV().decodeLong("ACTIVITY_LAST_TIME", 0L)
        if (isSameDay(lastTime)) {
            // The defaults differ (-1 against 0), so a same-day visit with no stored maximum id
            // still shows the dot.
            val idMax: Int = MMKV.defaultMMKV().decodeInt("ACTIVITY_ID_MAX", -1)
            val idMaxRead: Int = MMKV.defaultMMKV().decodeInt("ACTIVITY_ID_MAX_READ", 0)
            b.tvDotTips.visibility = if (idMax == idMaxRead) View.GONE else View.VISIBLE
        } else {
            mViewModel.getStopServiceList(object : OnBaseCallback<ActivityInfoListVo>() {
                override fun onSuccess(data: ActivityInfoListVo?) {
                    // A null or empty list leaves the timestamp unsaved and the dot untouched, so
                    // the next visit requests again.
                    if (data == null || data.data.isNullOrEmpty()) {
                        return
                    }
                    // The timestamp is saved before the id is checked, so a first entry whose id
                    // does not parse still counts as today's fetch.
                    MMKV.defaultMMKV().encode("ACTIVITY_LAST_TIME", System.currentTimeMillis())
                    // Only the first entry is read; its id string is parsed to Int, and anything
                    // unparsable becomes 0. Example: id "57" with a stored read id of 40 shows the
                    // dot; with 57 stored it hides it.
                    val id = data.data!![0].id?.toIntOrNull() ?: 0
                    // An id of 0 or less stores nothing and leaves the dot as it was.
                    if (id > 0) {
                        MMKV.defaultMMKV().encode("ACTIVITY_ID_MAX", id)
                        val idMaxRead: Int =
                            MMKV.defaultMMKV().decodeInt("ACTIVITY_ID_MAX_READ", 0)
                        if (id > idMaxRead) {
                            b.tvDotTips.visibility = View.VISIBLE
                        } else {
                            b.tvDotTips.visibility = View.GONE
                        }
                    }
                }
            })
        }
    }

    /**
     * True when parseTime returns equal values for the stored time and the current time; no other
     * part of the two times is compared.
     */
    private fun isSameDay(lastTime: Long): Boolean {
        val lastDate = parseTime(lastTime)
        val currentDate = parseTime(System.currentTimeMillis())
        return lastDate == currentDate
    }

    /**
     * A null response, null data or an empty user_banner list returns early, and ivAd is then
     * never made visible by this class.
     */
    private fun getExtends() {
        viewModel?.getExtendsInfo(object : OnBaseCallback<ExtendsVo>(){

            override fun onSuccess(data: ExtendsVo?) {
                val bannerList = data?.data?.user_banner ?: return
                if (bannerList.isEmpty()) return
                setAds(bannerList)
            }
        })
    }

    private fun setAds(banners:List<ExtendsBannerVo>){
        b.ivAd.visibility = View.VISIBLE
        // Only the first banner is shown; the rest of the list is ignored.
        val vo = banners[0]
        // A null pic is passed as an empty string, leaving the placeholder resource to GlideUtils.
        GlideUtils.loadRoundImage(_mActivity,vo.pic?:"",b.ivAd,R.mipmap.img_placeholder_v_2, 10)

        // The click captures this banner's page_type, with null turned into an empty string, and
        // param, and hands them to appJumpAction.
        b.ivAd.setOnClickListener {
            appJumpAction(AppJumpInfoBean(vo.page_type?:"",vo.param))
        }

    }

    /**
     * Re-checks login because the click handler's check and this request are separate calls.
     */
    private fun doExchange(inputStr: String) {
        if (checkLogin()) {
            viewModel?.exchangeActivate(inputStr, object : OnBaseCallback<ExchangeVo>() {
                override fun onSuccess(data: ExchangeVo?) {
                    // A null response, a failed state or an empty data list all end in the same
                    // failure dialog.
                    if (data?.isStateOK == true) {
                        // A null data list is treated as empty, which leads to the failure dialog.
                        val exchangeDataList: MutableList<ExchangeDataVo> = data.data ?: mutableListOf()
                        if (exchangeDataList.isNotEmpty()) {
                            // One item gets a dialog chosen by code_type; two or more items go to
                            // a single combined dialog with the whole list.
                            if (exchangeDataList.size == 1) {
                                //兑换到了一个东西
                                //code_type:coupon(代金券)、vip、integral(积分)
                                val vo = exchangeDataList[0]
                                val codeType = vo.code_type ?: ""
                                // The when has no else branch, so a single item with any other or
                                // missing code_type shows no dialog at all.
                                when (codeType) {
                                    "coupon" -> {
                                        //代金券
                                        ExchangeDialogHelper().showExchangeCouponSucceed(_mActivity, vo.desc ?: "代金券")
                                    }
                                    "vip" -> {
                                        //plus会员
                                        ExchangeDialogHelper().showExchangePlusSucceed(_mActivity, vo.desc ?: "PLUS会员")
                                    }
                                    "integral" -> {
                                        //积分
                                        ExchangeDialogHelper().showExchangeIntegralSucceed(_mActivity, vo.desc ?: "积分")
                                    }
                                }
                            } else {
                                //兑换到多个东西
                                ExchangeDialogHelper().showExchangeDuo(_mActivity, exchangeDataList)
                            }
                        } else {
                            //兑换失败
                            ExchangeDialogHelper().showExchangeFailed(_mActivity)
                        }
                    } else {
                        //兑换失败
                        ExchangeDialogHelper().showExchangeFailed(_mActivity)
                    }
                }
            })
        }
    }

    /**
     * EventBus handler: any MessageEvent recomputes the unread badge; the event content itself is
     * not read.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        processMessageTips()
    }

    /**
     * When needLogin is true, checkLogin must pass before anything opens; in both branches nothing
     * happens if the fragment has no activity.
     */
    private fun doTurn(to: SupportFragment, needLogin: Boolean = false) {
        if (needLogin) {
            if (!checkLogin()) return
            if (activity == null) return
            FragmentHolderActivity.startFragmentInActivity(activity, to)
        } else {
            if (activity == null) return
            FragmentHolderActivity.startFragmentInActivity(activity, to)
        }
    }

    /**
     * Records the pause that onSupportVisible later uses to decide whether to refresh user data.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * The first visit after initView skips the refresh, since initView already requested it; later
     * visits refresh only after a pause.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()

        // Logged-in users are redrawn when the refreshed data arrives; logged-out users are
        // redrawn at once into the logged-out layout.
        if (UserInfoModel.getInstance().isLogined) {
            if (isPaused) {
                mViewModel.refreshUserData()
            }
        } else {
            refreshUserView()
        }
        // Runs on every visit, logged in or not, so the stop-service dot is rechecked each time.
        getStopServerData()
    }

    override fun onUserReLogin() {
        super.onUserReLogin()
        refreshUserView()
    }

    /**
     * Reads the current user from UserInfoModel rather than from any event payload, so all callers
     * draw the same state.
     */
    private fun refreshUserView() {

        b.apply {

            val userInfo = UserInfoModel.getInstance().userInfo
            if (userInfo != null) {

                // Issued before the header is filled; getCouponCount may skip the request if one
                // was made within the last two seconds.
                getCouponCount()

                Glide.with(this@MeFragment)
                    .asBitmap()
                    .load(userInfo.user_icon)
                    .error(R.mipmap.ic_user_login)
                    .placeholder(R.mipmap.ic_user_login)
                    .into(ivIcon)

                tvUsername.text = getS(R.string.yonghumingmao) + (userInfo.username ?: "")
                tvNickname.text = userInfo.user_nickname ?: ""

                tvMobile.text = if (!TextUtils.isEmpty(userInfo.mobile)) {
                    getS(R.string.bangdingshoujimao) + userInfo.mobile
                } else {
                    getS(R.string.bangdingshoujimaoweibangding)
                }

                tvDaibi.text = userInfo.pingtaibi ?: "0"
                tvIntegral.text = userInfo.integral.toString()
                tvTips.text = getS(R.string.wenxintishiruoweibangdingshoujizeyonghumingweiweiyidenglupingzhengqinglaoji)

                // Any vip_level above 0 counts as a member; 0 or a negative value shows the
                // non-member views.
                val isVip = userInfo.vip_level > 0

                tvPlusT2.visibility = if (isVip) View.GONE else View.VISIBLE
                tvPlusStatus.visibility = if (isVip) View.VISIBLE else View.GONE
                ivPlus.visibility = if (isVip) View.VISIBLE else View.INVISIBLE
                tvPlus.visibility = if (isVip) View.VISIBLE else View.INVISIBLE

                if (isVip) {
                    tvNickname.setTextColor(Color.parseColor("#FFEE35"))
                } else {
                    tvNickname.setTextColor(Color.parseColor("#FFFFFF"))
                }

                // Example: level 1 gives plus_normal and the first text colour; level 2 or higher
                // gives plusvip and the second colour; level 0 gives an empty name.
                val plusName = when (userInfo.vip_level) {
                    0 -> ""
                    1 -> getS(R.string.plus_normal)
                    else -> getS(R.string.plusvip)
                }

                tvPlus.setTextColor(
                    if (userInfo.vip_level == 1) Color.parseColor("#3D6DE5") else Color.parseColor(
                        "#9e6b13"
                    )
                )
                tvPlusStatus.text = plusName
                tvPlus.text = plusName
            } else {
                // The logged-out layout also hides tvCouponCount, because the coupon request is
                // only made for a logged-in user.
                ivIcon.setImageResource(R.mipmap.ic_user_un_login)
                tvNickname.text = getS(R.string.qingdianjidengluhuozhuce)
                tvMobile.text = ""
                tvUsername.text = getS(R.string.huanyingnin)
                tvNickname.setTextColor(Color.parseColor("#FFFFFF"))
                tvDaibi.text = "0.00"
                tvIntegral.text = "0"
                tvTips.text = getS(R.string.zhuyonghumingyouxiangbangdingshoujijunkeyongyudengluo)
                tvPlusT2.visibility = View.VISIBLE
                tvPlusStatus.visibility = View.GONE
                ivPlus.visibility = View.INVISIBLE
                tvPlus.visibility = View.GONE
                tvCouponCount.visibility = View.GONE
            }
        }

        // The message badge is refreshed after every user view update, including logout. In the
        // logout case processMessageTips hides it.
        processMessageTips()
    }

    /**
     * Time in milliseconds of the last coupon-count request; 0 lets the first call through.
     */
    private var lastUpdate = 0L

    private fun getCouponCount() {

        // Throttle: a call at t=1000 sets lastUpdate, and a second call at t=2500 returns early
        // because only 1500 ms have passed.
        if (System.currentTimeMillis() - lastUpdate < 2000) {
            return
        }

        lastUpdate = System.currentTimeMillis()

        viewModel?.getCouponCount(object : OnBaseCallback<CouponNumVo>() {
            override fun onSuccess(data: CouponNumVo?) {
                // A missing count is shown as "0", which hides the badge.
                val count = data?.data?.count_v ?: "0"
                b.tvCouponCount.text = count

                if (count == "0") {
                    b.tvCouponCount.visibility = View.GONE
                } else {
                    // Login is checked again when the response arrives, so a user who logged out
                    // in the meantime does not see a non-zero badge.
                    if (UserInfoModel.getInstance().isLogined) {
                        b.tvCouponCount.visibility = View.VISIBLE
                    } else {
                        b.tvCouponCount.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun processMessageTips() {
        if (UserInfoModel.getInstance().isLogined) {
            // The unread count is read from the message database on a background thread. The view
            // update is therefore posted back through runOnUiThread in showOrHideMessageTips. When
            // logged out the badge is hidden.
            thread(start = true) {
                var msgUnReadNum = MessageDbHelper.getInstance().allUnReadMessageCount
                // Caps the number shown on the badge; for example 150 unread messages are shown as
                // 99.
                if (msgUnReadNum > 99) {
                    msgUnReadNum = 99L
                }
                if (msgUnReadNum > 0) {
                    showOrHideMessageTips(true, msgUnReadNum.toInt())
                } else {
                    showOrHideMessageTips(false)
                }
            }
        } else {
            showOrHideMessageTips(false)
        }
    }

    /**
     * Called from both the worker thread and the main thread, so every view change goes through
     * runOnUiThread; num is only used when isShow is true.
     */
    private fun showOrHideMessageTips(isShow: Boolean, num: Int = 0) {

        // If the fragment has no activity, nothing is posted and the badge stays as it was.
        activity?.runOnUiThread {

            if (isShow) {
                b.tvDotMessage.visibility = View.VISIBLE
                b.tvDotMessage.text = num.toString()
            } else {
                b.tvDotMessage.visibility = View.GONE
            }
        }
    }

    /**
     * A success with records opens the record screen; a success with an empty or null list only
     * shows a warning toast; any other result shows the server message, or "error" when there is
     * none.
     */
    private fun getExchangeRecord() {
        if (checkLogin()) {
            viewModel?.exchangeList(object : OnBaseCallback<ExchangeListVo>() {
                override fun onSuccess(data: ExchangeListVo?) {
                    if (data != null && data.isStateOK) {
                        val itemDataList: MutableList<ExchangeItemDataVo> = data.data ?: mutableListOf()
                        if (itemDataList.isNotEmpty()) {
                            // The list is handed over through this class-level field, set before
                            // the fragment is started.
                            UserViewModel.exchangeLists = itemDataList
                            doTurn(ExchangeRecordFragment(), true)
                        } else {
                            ToastT.warning(getS(R.string.exchange_no_record))
                        }
                    } else {
                        ToastT.error(data?.msg?:"error")
                    }
                }
            })
        }
    }

    /**
     * EventBus handler: the payload is ignored and the header is redrawn from UserInfoModel.
     */
    @Subscribe
    fun onUserInfo(vo:UserInfoVo.DataBean){
        refreshUserView()
    }

    /**
     * Returns null, so no state-event key is supplied to BaseFragment.
     */
    override fun getStateEventKey(): Void? = null
}
