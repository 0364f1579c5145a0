/*
 * Runs the recharge screen for the in-app currency. It loads the user's store data through the
 * view model into the shared PayDataHelper singleton, then fills a two-column grid of payment
 * types, a list of promotional sliders, a recommended pay-type banner and an optional fast-pay row
 * from that data. A posted PurchaseEvent starts a purchase, which calls payDo after several checks
 * and routes the reply to WeChat, Alipay, a browser page, an external H5 URL or the card
 * activities. Payment results come back through the Alipay callback or a WeChat EventCenter event
 * and refresh user data. A PayEvent shows a success dialog built from the first store ad cached
 * earlier, and the isPop and hasPop flags stop late replies and events from reloading this screen
 * once it has left.
 */
package com.sy277.app.core.view.pay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.OkGo
import com.mvvm.event.LiveBus
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.Constants
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameDataVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.pay.PayH5UrlVo
import com.sy277.app.core.data.model.pay.PayRecommendArr
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.pay.RechargeAD
import com.sy277.app.core.data.model.pay.RechargeRecommend
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.data.model.pay.StoreDataBean
import com.sy277.app.core.data.model.pay.StoreDataVo
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.AbsAliPayCallback
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.pay.alipay.AliPayInstance
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.currency.CurrencyMainFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.core.vm.pay.RechargeViewModel
import com.sy277.app.databinding.FragmentRechargeBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.BTUtils
import com.sy277.app.utils.pay.WeChatPayInstance
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.jp.JPBindNewCardActivity
import com.sy277.jp.JPPayActivity
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v22.PayDataHelper
import com.sy277.v22.adapter.RechargeActiveAdapter
import com.sy277.v22.event.PurchaseEvent
import com.sy277.v22.ui.PurchaseDialog
import com.sy277.v24.PayEvent
import com.sy277.v24.PaySuccessDlg
import com.sy277.v24.WSHelper
import com.sy277.v25.data.PayDayLimitHelper
import com.tencent.mmkv.MMKV

import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

/**
 * Create it through newInstance; the needTitle flag in its arguments decides whether initView sets
 * up a white title bar.
 */
class RechargeFragment : BaseFragment<RechargeViewModel?>() {
    lateinit var vb: FragmentRechargeBinding

    /**
     * Shows only the sliders whose id is "1"; setPayActive fills it and makes the list visible.
     */
    lateinit var activeAdapter: BaseQuickAdapter<RechargeSlider, BaseViewHolder>
    /**
     * Grid of payment types that setPayData builds from the server's pay sort order.
     */
    lateinit var mAllAdapter: BaseQuickAdapter<PayTypeBean, BaseViewHolder>
    /**
     * Set on the first ad list that is read, so cacheDialogData inspects ads and requests game
     * details once per fragment instance, even when pay data reloads.
     */
    private var isCached: Boolean = false
    /**
     * Kind of the first store ad as passed to PaySuccessDlg: -1 when none is cached, 1 for a
     * gameinfo page, 2 for a page type containing "url".
     */
    private var adType: Int = -1
    /**
     * Parsed from the ad's jump_target; stays -1 when it is missing or not a number.
     */
    private var gameid: Int = -1
    /**
     * Holds the game's download URL for a game ad, or the ad's jump target for a URL ad.
     */
    private var url: String? = ""
    private var pkgName: String? = ""
    private var pic: String? = ""
    /**
     * Set only when the game's first coupon has the id given in the ad's content.
     */
    private var coupon: CouponInfoVo? = null
    private var gv: GameInfoVo? = null
    /**
     * Time in milliseconds of the last purchase that passed the 3 second check in recharge; 0 lets
     * the first one through.
     */
    private var lastClick = 0L

    /**
     * Pay type already shown in the recommended banner, which setPayData leaves out of the grid;
     * stays -1 until setPayActive reads a recommendation.
     */
    private var shouldRemovedPayType = -1

    /**
     * Becomes true after the first successful pay-data load and is not cleared in this class.
     */
    var isSetData: Boolean = false
    /**
     * Set by pop(); once true, user-info events and onUserInfoUpdate no longer reload this screen.
     */
    private var hasPop = false

    override fun getStateEventKey(): Any? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recharge
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * Binds the layout before calling super, then sets up both lists and the user-info
     * subscription, and starts the pay-data request last.
     */
    override fun initView(state: Bundle?) {
        vb = FragmentRechargeBinding.bind(rootView)
        super.initView(state)
        // Shows the content state at once; a loading state appears only around a purchase, from
        // showLoading in recharge to showSuccess in onAfter.
        showSuccess()
        // A missing bundle or key counts as false, so newInstance() without a flag skips the title
        // setup.
        val needTitle = arguments?.getBoolean("needTitle", false) ?: false
        if (needTitle) {
            setActionBackBar(R.mipmap.ic_actionbar_back_black)
            setTitleColor(R.color.c2)
            initActionBackBarAndTitle(getS(R.string.daibichuzhi), true)
            vb.includeHeader.llRootHeader.setBackgroundColor(resources.getColor(R.color.white))
            rootView?.findViewById<TextView>(R.id.tv_title)?.setTextColor(resources.getColor(R.color.c2))
            setTitleBottomLine(0)
        }

        vb.qmuillBtn.setOnClickListener { _: View? -> start(CurrencyMainFragment()) }

        //所有充值方式列表
        vb.rlvAll.layoutManager = GridLayoutManager(_mActivity, 2, RecyclerView.VERTICAL, false)
        mAllAdapter = StoreTypeAdapter(R.layout.item_grid_store_type, ArrayList(), this)
        vb.rlvAll.adapter = mAllAdapter

        //大视窗充值方式列表
        vb.rlvActive.layoutManager = LinearLayoutManager(_mActivity)
        activeAdapter = RechargeActiveAdapter(R.layout.item_recharge_active, ArrayList(), this)
        vb.rlvActive.adapter = activeAdapter

        // Every user-info refresh redraws the header, unless the data is null or the fragment has
        // already been popped.
        LiveBus.getDefault().subscribe<UserInfoVo.DataBean>(Constants.EVENT_KEY_REFRESH_USERINFO_DATA)
            .observe(this) { dataBean: UserInfoVo.DataBean? -> if (dataBean != null && !hasPop) initUserView() }

        getNetWorkData()
    }

    /**
     * Set in onPause and not cleared in this class, so after the first pause every later
     * onSupportVisible also asks the server for fresh user data.
     */
    private var isPaused: Boolean = false

    private fun getNetWorkData() {
        getUserPayData()
    }

    /**
     * Each time the screen becomes visible, this closes any pay dialogs held by PayDataHelper and
     * redraws the header from cached user info.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        PayDataHelper.instance.destroyDialogs()
        initUserView()
        if (isPaused) {
            refreshUser()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    //用户信息更新后刷新支付数据和用户信息
    private fun onUserInfoUpdate() {
        // Runs after a re-login; it returns once the screen has been popped, so a closed screen
        // sends no request.
        if (hasPop) return
        getUserPayData()
        initUserView()
    }

    //更新用户基本信息
    private fun initUserView() {
        val data = UserInfoModel.getInstance().userInfo

        //用户信息
        if (data != null) {
            vb.tvNickName.text = data.username ?: ""
            vb.tvBalance.text = data.pingtaibi ?: "0"
            if (data.user_icon.isNullOrEmpty()) vb.qmuiUserIcon.setImageResource(R.mipmap.ic_user_login)
            else Glide.with(_mActivity).asBitmap().load(data.user_icon).placeholder(R.mipmap.ic_user_login).into(vb.qmuiUserIcon)
        } else {
            // With no cached user, the screen pops itself and opens login once; isPop stops
            // repeated visibility or LiveBus calls from pushing several login screens.
            if (!isPop) {
                pop()
                isPop = true
                start(LoginFragment.newObj())
            }
        }
    }

    /**
     * Set when the screen leaves for login; pay-data replies and payment starts that arrive after
     * that are dropped.
     */
    private var isPop: Boolean = false

    /**
     * Does nothing when logged out or without a view model. An OK reply stores the store data and
     * pay switches in PayDataHelper, then builds the banner before the grid, because setPayActive
     * picks the type that setPayData leaves out. An ID-check reply opens certification, and any
     * other reply toasts its message, which may be null.
     */
    private fun getUserPayData() {
        if (!UserInfoModel.getInstance().isLogined || mViewModel == null) {
            return
        }

        mViewModel?.getPayData(object : OnBaseCallback<StoreDataVo?>() {
            override fun onSuccess(vo: StoreDataVo?) {
                if (vo != null && vo.isStateOK) {
                    if (isPop) return
                    PayDataHelper.instance.data = vo.getData()
                    PayDataHelper.instance.payPalState = vo.getData()?.paypalShow ?: 0
                    // The WeChat and Alipay modes default to "app" when the server omits them;
                    // both are sent with every payDo in recharge.
                    PayDataHelper.wx_pay_type = vo.getData()?.wx_pay_type ?: "app"
                    PayDataHelper.ali_pay_type = vo.getData()?.ali_pay_type ?: "app"
                    // Counts as VIP only above level 1, so a missing level, level 0 and level 1
                    // are all not VIP.
                    PayDataHelper.isVip = (UserInfoModel.getInstance().userInfo?.vip_level ?: 0) > 1
                    setPayActive()
                    setPayData()
                    isSetData = true
                    cacheDialogData()
                } else {
                    if (vo != null && vo.isStateIDCheck) {
                        val msg = _mActivity.resources.getString(R.string.string_certification_tip_2)
                        startFragment(CertificationFragment.newInstance(msg))
                    } else
                        ToastT.info(vo?.msg)
                }
            }
        })
    }

    /**
     * Prepares values for PaySuccessDlg from the first ad only. A game ad needs a positive game id
     * in jump_target and a positive coupon id in content before it requests details. For example,
     * jump_target "12" with content "abc" gives cid -1, so no request is sent, yet adType is
     * already 1.
     */
    private fun cacheDialogData() {
        val rechargeData: StoreDataBean? = PayDataHelper.instance.data
        if (rechargeData != null) {
            val list: List<RechargeAD>? = rechargeData.getAd_list()
            if (list != null && !isCached) {
                isCached = true
                if (list.isNotEmpty()) {
                    val ad: RechargeAD = list[0]
                    if (ad.page_type == "gameinfo") {
                        adType = 1
                        gameid = ad.jump_target?.toIntOrNull() ?: -1
                        val cid: Int = ad.content?.toIntOrNull() ?: -1
                        if (gameid > 0 && cid > 0) {
                            // The game fields below are filled when this asynchronous reply
                            // arrives, so a PaySuccessDlg built earlier gets their defaults.
                            GameViewModel(BaseApp.instance()).getGameDetailInfo(gameid, object : OnBaseCallback<GameDataVo>() {
                                override fun onSuccess(vo: GameDataVo?) {
                                    gv = vo?.data
                                    pkgName = vo?.data?.client_package_name
                                    url = vo?.data?.game_download_url
                                    //优惠券
                                    val list = vo?.data?.coupon_list?.toMutableList() ?: ArrayList()
                                    // Checks only the game's first coupon; a different id at index
                                    // 0 leaves coupon null even if a match comes later in the
                                    // list.
                                    if (list.isNotEmpty()) {
                                        val couponInfoVo = list[0]
                                        if (couponInfoVo.coupon_id != null && couponInfoVo.coupon_id == cid) {
                                            coupon = couponInfoVo
                                        }
                                    }
                                }
                            })
                        }
                    } else if (ad.page_type?.contains("url") == true) {
                        adType = 2
                        url = ad.jump_target
                        pic = ad.pic
                    }
                }
            }
        }
    }

    //处理活动数据
    private fun setPayActive() {
        // Feeds recommend_text to PayDayLimitHelper. The first slider with id "2" becomes the
        // bonus shown in the payment-day dialog, and all id "1" sliders go to the active list;
        // with none, the list keeps its layout visibility.
        val rechargeData: StoreDataBean? = PayDataHelper.instance.data
        if (rechargeData != null) {
            val txt: String = rechargeData.getRecommend_text() ?: ""
            PayDayLimitHelper.init(txt)
            var sliderExBonus: RechargeSlider? = null
            val sliderList: MutableList<RechargeSlider>? = rechargeData.getSlider_ex()
            if (!sliderList.isNullOrEmpty()) {
                val listBonus: MutableList<RechargeSlider> = sliderList.filter { item: RechargeSlider -> item.getSlider_id() == "2" }.toMutableList()
                if (listBonus.isNotEmpty()) {
                    sliderExBonus = listBonus[0]
                }

                val listRecharge: MutableList<RechargeSlider> = sliderList.filter { item: RechargeSlider -> item.getSlider_id() == "1" }.toMutableList()
                if (listRecharge.isNotEmpty()) {
                    vb.rlvActive.visibility = View.VISIBLE
                    activeAdapter.setNewData(listRecharge)
                }
            }

            val recommendList: MutableList<RechargeRecommend>? = rechargeData.getRecommend_ex()
            if (!recommendList.isNullOrEmpty()) {
                // Uses only the first recommendation. The IS_CHINA_IP flag in MMKV, false when
                // absent, picks between its mainland and overseas pay types.
                val recommend: RechargeRecommend? = rechargeData.getRecommend_ex()?.get(0)
                if (recommend != null) {
                    val numId:Int = recommend.getNum_id() ?: 0// 1 推荐优惠，2 支付日
                    val mainlandPayType:Int = recommend.getPaytype_1() ?: 0 //大陆支付
                    val overseasPayType:Int = recommend.getPaytype_2() ?: 0 //海外支付
                    val isMainlandIP:Boolean = MMKV.defaultMMKV().decodeBool("IS_CHINA_IP", false)

                    val bean: PayTypeBean? = if (isMainlandIP) {
                        PayDataHelper.instance.getPayTypeBean(mainlandPayType)
                    } else {
                        PayDataHelper.instance.getPayTypeBean(overseasPayType)
                    }

                    // Set before the null check below, so the chosen type is left out of the grid
                    // whether or not the banner is drawn.
                    shouldRemovedPayType = if (isMainlandIP) mainlandPayType else  overseasPayType

                    if (bean != null) {
                        vb.tvActiveName.text = getS(bean.name)
                        vb.ivActiveIcon.setImageResource(bean.icon)
                        // Tapping the banner opens the same PayDataHelper pay-type flow that
                        // onPayTypeChoose uses.
                        vb.qfl.setOnClickListener { PayDataHelper.instance.onPayTypeChoose(_mActivity, layoutInflater, bean) }
                        // numId 1 shows the recommendation tips. numId 2 switches PayDataHelper
                        // into payment-day mode; other values leave the banner row's visibility
                        // unchanged.
                        if (numId == 1) {
                            vb.clActivePay.visibility = View.VISIBLE
                            vb.tvActive.text = "推荐优惠 >"
                            vb.tvActive.setOnClickListener {
                                val dialog = PurchaseDialog()
                                dialog.showRecommendPayTypeTips(_mActivity)
                            }
                            vb.ibtnQuestion.visibility = View.VISIBLE
                            vb.ibtnQuestion.setOnClickListener {
                                val dialog = PurchaseDialog()
                                dialog.showRecommendPayTypeTips(_mActivity)
                            }
                            vb.tvRecommendTips.visibility = View.VISIBLE
                        } else if (numId == 2) {
                            PayDataHelper.isPayDay = true
                            vb.clActivePay.visibility = View.VISIBLE
                            vb.tvRecommendTips.visibility = View.VISIBLE
                            vb.tvActive.text = "支付日 >"
                            vb.tvRecommendTips.text = "支付日活动"
                            val ptbAmount: Float = PayDataHelper.instance.data?.getPayment_days_ptb_mount() ?: 0f
                            // getPaymentDay sets this amount to 0 after a successful claim. So an
                            // amount above 0 shows the claim button in place of the question icon.
                            if (ptbAmount > 0f) {
                                vb.ibtnQuestion.visibility = View.GONE
                                vb.btnActive.visibility = View.VISIBLE
                            } else {
                                vb.ibtnQuestion.visibility = View.VISIBLE
                                vb.btnActive.visibility = View.GONE
                            }
                            // Reads the amount again on each tap, so dialogs opened after a claim
                            // show 0. dialogCB is assigned a few lines below, before any tap can
                            // use it.
                            vb.ibtnQuestion.setOnClickListener {
                                val dialog = PurchaseDialog()
                                val amount: Float = PayDataHelper.instance.data?.getPayment_days_ptb_mount() ?: 0f
                                dialog.showWednesdayActiveInfo(this, _mActivity, amount, sliderExBonus, dialogCB)
                            }

                            // The dialog passes in its claim callback through onInit, its claim
                            // action calls getPaymentDay, and its recharge action taps the banner
                            // 100 ms later.
                            dialogCB = object : PurchaseDialog.PDCallback {
                                override fun onInit(callback: OnBaseCallback<BaseVo>) {
                                    claimCallback = callback
                                }

                                override fun onClick() {
                                    getPaymentDay()
                                }

                                override fun onRecharge() {
                                    vb.qfl.postDelayed({ vb.qfl.performClick() }, 100)
                                }
                            }

                            vb.tvActive.setOnClickListener {
                                val dialog = PurchaseDialog()
                                val amount: Float = PayDataHelper.instance.data?.getPayment_days_ptb_mount() ?: 0f
                                dialog.showWednesdayActiveInfo(this, _mActivity, amount, sliderExBonus, dialogCB)
                            }
                            vb.btnActive.setOnClickListener {
                                val dialog = PurchaseDialog()
                                val amount: Float = PayDataHelper.instance.data?.getPayment_days_ptb_mount() ?: 0f
                                dialog.showWednesdayActiveInfo(this, _mActivity, amount, sliderExBonus, dialogCB)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback from the latest payment-day dialog; getPaymentDay reports a successful claim to it
     * with null data.
     */
    private var claimCallback: OnBaseCallback<BaseVo>? = null

    /**
     * Claims the payment-day amount. On an OK reply, and only if a dialog has registered its
     * callback, it notifies the dialog, sets the stored amount to 0 and relabels the button; other
     * replies are ignored without a message.
     */
    private fun getPaymentDay() {
        mViewModel?.getPaymentDaysPtb(object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(vo: BaseVo?) {
                if (vo != null && vo.isStateOK) {
                    if (claimCallback != null) {
                        claimCallback?.onSuccess(null)
                        PayDataHelper.instance.data?.setPayment_days_ptb_mount(0f)
                        vb.btnActive.text = "支付日活动 查看 >"
                    }
                }
            }
        })
    }

    /**
     * Assigned only in the payment-day branch of setPayActive, which is also where every listener
     * that reads it is created.
     */
    private lateinit var dialogCB: PurchaseDialog.PDCallback

    //设置支付方式
    private fun setPayData() {
        // Cleared on every load so that repeated loads do not add duplicate entries to the list.
        PayDataHelper.instance.payList1.clear()
        if (PayDataHelper.instance.data != null) {
            //默认金额档位下标
            val defaultIndex: Int = PayDataHelper.instance.data?.getDefault_amount_index() ?: 1
            PayDataHelper.instance.defaultIndex = defaultIndex - 1

            //初始化充值金额档位提示-汇率和提示
            PayDataHelper.instance.initRates(PayDataHelper.instance.data?.getRateArr())
            PayDataHelper.instance.couponIntro = PayDataHelper.instance.couponIntro ?: ""

            /*移除后台配置的P99支付渠道*/
            val paySortLists: MutableList<Int>? = PayDataHelper.instance.data?.getPaySort()
            if (paySortLists != null) {
                // Removes entry 6 from the server's list itself, and only when the build flag is
                // set.
                if (AppBuildConfig.IS_REMOVE_P99 && paySortLists.contains(6)) {
                    paySortLists.remove(6)
                }
            }
            if (paySortLists != null) {
                // Keeps the server's order and skips types with no known PayTypeBean, as well as
                // the type shown in the banner. For example, sort [1, 6, 3] with 3 recommended and
                // IS_REMOVE_P99 set leaves only the bean for 1.
                for (payType in paySortLists) {
                    if (payType != shouldRemovedPayType){
                        val payTypeBean: PayTypeBean = PayDataHelper.instance.getPayTypeBean(payType) ?: continue
                        PayDataHelper.instance.payList1.add(payTypeBean)
                    }
                }
            }
            mAllAdapter.setData(PayDataHelper.instance.payList1)
            mAllAdapter.notifyDataSetChanged()
            PayDataHelper.instance.processCurrencyList(PayDataHelper.instance.data)

            // Sets a fast-pay entry only when the first recommendation has isSuccessPay 1 and a
            // non-zero paytype; otherwise fastPayBean and the fast-pay row stay as they were.
            val recommendArr: MutableList<PayRecommendArr>? = PayDataHelper.instance.data?.getPayRecommendArr()
            if (recommendArr != null && recommendArr.size > 0) {
                val payRecommendArr: PayRecommendArr = recommendArr[0]

                val isSuccessPay: Int? = payRecommendArr.isSuccessPay
                if (isSuccessPay != null) {
                    if (isSuccessPay == 1) {
                        val type = payRecommendArr.getPaytype() ?: 0
                        if (type != 0) {
                            PayDataHelper.instance.fastPayBean = PayDataHelper.instance.getPayTypeBean(recommendArr[0])
                            setFastPay()
                        }
                    }
                }
            }
        }
    }

    //设置急速支付方式
    private fun setFastPay() {
        // Shows the row only for a bean with a non-zero payType. If its icon or name is null, the
        // early return leaves the row visible without a new click listener.
        if (PayDataHelper.instance.fastPayBean != null) {
            if (PayDataHelper.instance.fastPayBean?.payType != 0) {
                vb.tvFast.visibility = View.VISIBLE
                vb.qmuiRllFast.visibility = View.VISIBLE
                vb.ivFastIcon.setImageResource(PayDataHelper.instance.fastPayBean?.icon ?: return)
                vb.tvFastText.setText(PayDataHelper.instance.fastPayBean?.name ?: return)
                vb.qmuiRllFast.setOnClickListener(View.OnClickListener {
                    // A PT_RAZER bean with payTypeCodeId 0 opens the pay-type chooser with
                    // argument 3 instead of the pay dialog.
                    if (PayDataHelper.instance.fastPayBean?.payTypeCodeId == 0 && PayDataHelper.instance.fastPayBean?.payType == PayDataHelper.PT_RAZER) {
                        PayDataHelper.instance.showPayTypeDlg(_mActivity, layoutInflater, 3)
                        return@OnClickListener
                    }
                    PayDataHelper.instance.showPayDlg(_mActivity, layoutInflater, PayDataHelper.instance.fastPayBean ?: return@OnClickListener)
                })
            } else {
                vb.tvFast.visibility = View.GONE
                vb.qmuiRllFast.visibility = View.GONE
                // The empty listener replaces any earlier one, so a row hidden on reload cannot
                // start a payment.
                vb.qmuiRllFast.setOnClickListener(View.OnClickListener {})
            }
        } else {
            vb.tvFast.visibility = View.GONE
            vb.qmuiRllFast.visibility = View.GONE
            vb.qmuiRllFast.setOnClickListener(View.OnClickListener {})
        }
    }

    override fun pop() {
        // Set before popping, so user-info events that arrive during or after the pop cause no
        // redraw or reload.
        hasPop = true
        super.pop()
    }

    /**
     * Starts the native SDK for an OK order. WeChat gets the order data, and Alipay uses pay or
     * payV2 depending on the version, compared without case. Other versions and pay types do
     * nothing, and a non-OK order only toasts its message.
     */
    private fun doPay(payType: Int, baseBean: PayInfoVo) {
        if (baseBean.isStateOK) {
            if (isPop) {
                return
            }
            when (payType) {
                PayDataHelper.PT_WECHAT -> WeChatPayInstance.getInstance().startPay(_mActivity, baseBean.getData())
                PayDataHelper.PT_ALIPAY -> {
                    val callback: AbsAliPayCallback = object : AbsAliPayCallback() {
                        override fun onAliPaySuccess() {
                            AnalyticsHelper.payOrder(PayDataHelper.instance.mAmount)
                            ToastT.success(_mActivity, getS(R.string.zhifuchenggong))
                            onTopUpSuccess()
                        }

                        override fun onCancel() {
                            ToastT.normal(_mActivity, getS(R.string.zhifuquxiao))
                            // A cancel also refreshes user data, as a success does; only a failure
                            // skips the refresh.
                            onTopUpSuccess()
                        }

                        override fun onFailure(resultStatus: String) {
                            ToastT.normal(_mActivity, getS(R.string.zhifushibai))
                        }
                    }
                    if ("v1".equals(baseBean.getData().version, ignoreCase = true)) {
                        AliPayInstance.getInstance().pay(_mActivity, baseBean.getData().pay_str, callback)
                    } else if ("v2".equals(baseBean.getData().version, ignoreCase = true)) {
                        AliPayInstance.getInstance().payV2(_mActivity, baseBean.getData().pay_str, callback)
                    }
                }

                else -> {}
            }
        } else {
            ToastT.info(baseBean.msg)
        }
    }

    /**
     * Handles WeChat results delivered on the main thread. SUCCESS toasts and refreshes the user,
     * FAIL and CANCEL only toast, and any other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(eventCenter: EventCenter<*>) {
        super.onEvent(eventCenter)
        if (eventCenter.getEventCode() == WxPayReceiver.WXPAY_EVENT_CODE) {
            // The unchecked cast requires this event code to carry a WxPayCallBack.
            val back: WxPayCallBack = eventCenter.getData() as WxPayCallBack
            if ("SUCCESS".equals(back.return_code, ignoreCase = true)) {
                ToastT.success(_mActivity, getS(R.string.zhifuchenggong))
                onTopUpSuccess()
            } else if ("FAIL".equals(back.return_code, ignoreCase = true)) {
                ToastT.normal(_mActivity, getS(R.string.zhifushibai))
            } else if ("CANCEL".equals(back.return_code, ignoreCase = true)) {
                ToastT.normal(_mActivity, getS(R.string.zhifuquxiao))
            }
        }
    }

    override fun onUserReLogin() {
        super.onUserReLogin()
        onUserInfoUpdate()
    }

    private fun onTopUpSuccess() {
        // Reloads only user data; the store pay data is not reloaded here.
        refreshUser()
    }

    private fun refreshUser() {
        mViewModel?.refreshUserData()
    }

    /**
     * Runs on the main thread for each posted PurchaseEvent, using the pay type and amount already
     * chosen in PayDataHelper. It checks in order: union pay, WeChat installed, amount above 0
     * unless the code is 301, login, real-name status, then the 3 second limit, and only then
     * calls payDo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recharge(e: PurchaseEvent) {
        val payType: Int = PayDataHelper.instance.currentPayTypeBean?.payType ?: return
        // Union pay sends no order from here: an empty bank_list opens card binding, otherwise the
        // card pay screen.
        if (payType == PayDataHelper.PT_UNION) {
            val bankList = PayDataHelper.instance.data?.getBank_list()
            if (bankList.isNullOrEmpty()) {
                JPBindNewCardActivity.launch(_mActivity)
            } else {
                JPPayActivity.launch(_mActivity)
            }
            return
        }
        val payTypeCodeId: Int = PayDataHelper.instance.currentPayTypeBean?.payTypeCodeId ?: 0
        if (payType == PayDataHelper.PT_WECHAT) {
            //判断是否安装微信app
            if (!BTUtils.isWeiXinAvailable(_mActivity)) {
                ToastT.payInfo(R.string.toast_wechat_not_install)
                return
            }
        }
        if (payTypeCodeId != 301 && PayDataHelper.instance.mAmount <= 0) {
            return
        }

        if (PayDataHelper.instance.currentPayTypeBean == null) {
            ToastT.payInfo(R.string.chuzhifangshichucuo)
            return
        }
        //检查是否登录
        if (!checkLogin()) return
        if (!UserInfoModel.getInstance().hasRealNameCertificate()) {
            val msg = BaseApp.getS(R.string.string_certification_tip_2)
            FragmentHolderActivity.startFragmentInActivity(_mActivity, CertificationFragment.newInstance(msg))
            return
        }

        //加入防抖，限制3s内点击，只能操作一次
        val curTime: Long = System.currentTimeMillis()
        // For example, lastClick 10000 and now 12500 differ by 2500, under 3000, so the tap is
        // rejected and lastClick stays 10000. The earlier checks run first, so attempts they
        // reject do not start this window.
        if (curTime - lastClick < 3000) {
            ToastT.payInfo(R.string.toast_dianjipingfan)
            return
        }
        lastClick = curTime

        showLoading()
        PayDataHelper.instance.isGashLoading = false
        if (mViewModel != null) {
            mViewModel?.payDo(
                PayDataHelper.wx_pay_type, PayDataHelper.ali_pay_type, payType, payTypeCodeId, PayDataHelper.instance.mAmount
                    .toString(), PayDataHelper.instance.mCurrency, object : OnPayCallback() {
                    override fun onPayFailed(msg: String?) {
                        // The message "empty_idcard" closes the pay dialogs and opens
                        // certification; any other message is shown as a pay error.
                        if (msg == "empty_idcard") {
                            PayDataHelper.instance.destroyDialogs()
                            val notice = _mActivity.resources.getString(R.string.string_certification_tip_2)
                            startFragment(CertificationFragment.newInstance(notice))
                        } else {
                            ToastT.payError(msg)
                        }
                    }

                    fun onGashPay(data: PayUrlVo) {
                        if (data.isStateOK && data.getData() != null) {
                            val pay_url = data.getData()?.pay_url ?: ""
                            val document: Document? = Jsoup.parse(pay_url)
                            val form: Element? = document?.getElementById("submit_form")
                            var url = ""
                            var formData = ""
                            if (form != null) {
                                url = form.attr("action")
                                val value: Element? = form.child(0)
                                if (value != null) {
                                    formData = value.attr("value")
                                }
                            } else {
                                val gashForm: Element? = document?.getElementById("submit_form_gash")
                                if (gashForm != null) {
                                    url = gashForm.attr("action")
                                    val value: Element? = gashForm.child(0)
                                    if (value != null) {
                                        formData = value.attr("value")
                                    }
                                }
                            }
                            if (url.isNotEmpty() && formData.isNotEmpty()) {
                                PayDataHelper.instance.isGashLoading = true
                                OkGo.post<String?>(url).params("data", formData).execute(GashPayCallback(this@RechargeFragment))
                            }
                        } else if (data.isStateIDCheck) {
                            val msg = _mActivity.resources.getString(R.string.string_certification_tip_2)
                            startFragment(CertificationFragment.newInstance(msg))
                        } else {
                            ToastT.payInfo(data.msg ?: BaseApp.getS(R.string.weizhizhifuyichang))
                        }
                    }

                    // Opens the H5 pay URL outside the app, with the scheme and the app's package
                    // name appended as query text starting with &. An empty URL or a non-OK reply
                    // does nothing.
                    override fun onCNH5Pay(data: PayH5UrlVo?) {
                        if (data != null && data.isStateOK) {
                            val payUrl = data.getData()?.pay_url ?: ""
                            if (!TextUtils.isEmpty(payUrl)) {
                                val uri: Uri? = Uri.parse(
                                    "$payUrl&schemeUrl=sdk277sy&packageName=" + (BaseApp.mInstance.packageName
                                        ?: "com.game277.btgame")
                                )
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                // Needed because the activity is started from the application
                                // context rather than from an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                BaseApp.mInstance.startActivity(intent)
                            }
                        }
                    }

                    // An OK reply with data closes the dialogs and passes the order to doPay,
                    // using the pay type read when recharge began.
                    override fun onCNPay(vo: PayInfoVo?) {
                        if (vo != null && vo.isStateOK) {
                            if (vo.getData() != null) {
                                PayDataHelper.instance.destroyDialogs()
                                doPay(payType, vo)
                            } else {
                                ToastT.payError(BaseApp.getS(R.string.zhifushujuyichang))
                            }
                        } else if (vo != null && vo.isStateIDCheck) {
                            val msg = _mActivity.resources.getString(R.string.string_certification_tip_2)
                            startFragment(CertificationFragment.newInstance(msg))
                        } else {
                            ToastT.payError(vo?.msg ?: BaseApp.getS(R.string.weizhicuowu))
                        }
                    }

                    override fun onURLPay(data: PayUrlVo?) {
                        if (data == null) return
                        if (data.isStateOK && data.getData() != null) {
                            PayDataHelper.instance.destroyDialogs()
                            // The pay URL reaches BrowserFragment through the MMKV keys
                            // BROWSER_URL and BROWSER_STORE rather than through arguments, so both
                            // are written before start.
                            MMKV.defaultMMKV().encode("BROWSER_URL", data.getData()?.pay_url ?: "")
                            MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                           start(BrowserFragment())
                        } else if (data.isStateIDCheck) {
                            val msg = _mActivity.resources.getString(R.string.string_certification_tip_2)
                            startFragment(CertificationFragment.newInstance(msg))
                        } else {
                            ToastT.payError(data.msg ?: BaseApp.getS(R.string.weizhizhifuyichang))
                        }
                    }

                    override fun onAfter() {
                        super.onAfter()
                        // Ends the loading state that recharge showed before calling payDo.
                        showSuccess()
                    }
                }
            )
        } else {
            ToastT.payInfo(R.string.toast_store_jine)
        }
    }

    //选择支付方式入口
    fun onPayTypeChoose(bean: PayTypeBean) {
        PayDataHelper.instance.onPayTypeChoose(_mActivity, layoutInflater, bean)
    }

    override fun onResume() {
        super.onResume()
        // Opens WSHelper with the user's uid, or -1 when logged out. If isNeedShowDialog is set,
        // it then runs the success-dialog check.
        WSHelper.getHelper().openConnecting(UserInfoModel.getInstance().userInfo?.uid ?: -1)
        if (isNeedShowDialog) {
            payComplete(PayEvent(""))
        }
    }

    /**
     * Shows the success dialog at most once for each day of the year. The stored
     * LAST_PAY_COMPLETE_TIME is compared with now by DAY_OF_YEAR, and a match returns before
     * isNeedShowDialog is cleared. For example, a stored time on day 45 and a call on day 46 shows
     * the dialog and stores now, while a second call on day 46 returns early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun payComplete(e: PayEvent) {
        val time = MMKV.defaultMMKV().decodeLong("LAST_PAY_COMPLETE_TIME", 0)
        val calendar = Calendar.getInstance()
        if (time > 0) {
            Locale.setDefault(Locale.CHINESE)
            calendar.time = Date(time)
            val day = calendar[Calendar.DAY_OF_YEAR]
            val curTime = System.currentTimeMillis()
            calendar.time = Date(curTime)
            if (day == calendar[Calendar.DAY_OF_YEAR]) {
                return
            }
            MMKV.defaultMMKV().encode("LAST_PAY_COMPLETE_TIME", curTime)
        } else {
            MMKV.defaultMMKV().encode("LAST_PAY_COMPLETE_TIME", System.currentTimeMillis())
        }

        // Uses the values cached by cacheDialogData; if no ad was cached, adType is -1 and the
        // other fields keep their empty defaults.
        val dlg = PaySuccessDlg(_mActivity, adType, gameid, pkgName, coupon, url, pic, gv)
        dlg.show()
        isNeedShowDialog = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared pending-dialog flag and takes WSHelper offline, matching the
        // connection opened in onResume.
        isNeedShowDialog = false
        WSHelper.getHelper().offline()
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances; this class reads it in
         * onResume and clears it after the dialog shows or on destroy.
         */
        var isNeedShowDialog: Boolean = false

        fun newInstance(): RechargeFragment {
            return RechargeFragment()
        }

        fun newInstance(needTitle: Boolean): RechargeFragment {
            val fragment = RechargeFragment()
            val bundle = Bundle()
            // Stored under the key that initView reads; false gives the same screen as
            // newInstance().
            bundle.putBoolean("needTitle", needTitle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
