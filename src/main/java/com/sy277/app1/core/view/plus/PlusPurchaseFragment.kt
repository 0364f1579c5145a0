/*
 * Runs the PLUS membership purchase screen: it shows the price from PlusDialogHelper, builds a
 * list of payment-method rows in the server's pay_sort order, lets the user pick one (and a
 * currency for some methods), and places a VIP order through the view model. initView either
 * fetches the rate and sort data through getPlusData or, if PlusDialogHelper.check() passes, goes
 * straight to payReady. Both paths end in payReady, which converts the CNY amount into other
 * currencies and fills the adapter. Tapping buy needs a login, a chosen payType and real-name
 * certification. The order callback then hands off to Alipay, WeChat app pay, an in-app browser or
 * an external browser, and a confirmed success ends in onPaySucceed.
 */
package com.sy277.app1.core.view.plus

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.pay.PayH5UrlVo
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.pay.PlusPayTypeBean
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.inner.AbsAliPayCallback
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.pay.alipay.AliPayInstance
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.databinding.FPlusPurchaseBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.pay.WeChatPayInstance
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusPageVo
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v22.PayDataHelper
import com.tencent.mmkv.MMKV
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import java.util.ArrayList

import kotlin.math.ceil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * PLUS会员购买页
 */
class PlusPurchaseFragment : BaseFragment<PlusViewModel>() {
    /**
     * The chosen payment code. 0 means nothing is chosen yet, and the buy button refuses any value
     * <= 0. It is set only by a row click and is read both when ordering and when the order
     * response arrives.
     */
    private var payType = 0
    lateinit var b: FPlusPurchaseBinding
    lateinit var mAdapter: PlusPayTypeAdapter
    /**
     * The price in CNY, copied from PlusDialogHelper.rmb in initView. Every converted amount in
     * map derives from it, and it is also the value reported to analytics on Alipay success.
     */
    private var amount = 0
    /**
     * Set in pop() and checked in doPay(payType, baseBean), so an order response that arrives
     * after the page closed launches no payment SDK.
     */
    private var isPop = false//页面已pop，不再发起支付

    companion object {
        //购买弹窗选用的支付方式
        var PLUS_CHOOSE_PAY_TYPE = 0//记录plus开通支付方式
    }

    override fun getStateEventKey(): Void? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_plus_purchase
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reset before the view is built so a newly opened page never starts with the method
        // chosen on an earlier visit.
        PLUS_CHOOSE_PAY_TYPE = 0
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        setImmersiveStatusBar(false, Color.BLACK)
        showSuccess()
        // Binds to the rootView the base class inflated from getLayoutResId. Every later use of b
        // depends on this running first.
        b = FPlusPurchaseBinding.bind(rootView)
        Glide.with(b.ivButtonBg)
            .load(R.drawable.svg_ic_bg_button_no)
            .into(b.ivButtonBg)
        b.iBtnBack.setOnClickListener {
            pop()
        }
        b.tvBuy.setOnClickListener {
            // The login check comes before the payType check, so a logged-out user is sent to
            // login even if a row is already chosen.
            if (UserInfoModel.getInstance().isLogined) {
                if (payType <= 0) {
                    ToastT.error("请先选择支付方式")
                    return@setOnClickListener
                }
                doPay()
            } else {
                start(LoginFragment.newObj())
            }
        }
        b.rlv.layoutManager = LinearLayoutManager(_mActivity)
        mAdapter = PlusPayTypeAdapter(R.layout.item_plus_pay_type, ArrayList())
        b.rlv.adapter = mAdapter
        b.rlv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(Color.parseColor("#dddddd"))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build()
        )
        // Title days and price are read from PlusDialogHelper's static fields, so those must
        // already be set when this page opens.
        b.tvName.text = "${getS(R.string.plusvip)} (${PlusDialogHelper.day}天)"
        amount = PlusDialogHelper.rmb
        b.tvAmount.text = "$amount"
        // When check() fails, getPlusData fetches the rates and pay_sort first and calls payReady
        // on success. Otherwise payReady runs at once on the values already held by the helper.
        if (!PlusDialogHelper.check()) {
            getPlusData()
        } else {
            payReady()
        }
    }

    /**
     * Fills map before building rows so the TWD and MYR rows can show converted amounts. Each
     * pay_sort code adds one row in list order. A code with no branch below adds nothing, and a
     * repeated code adds a repeated row.
     */
    private fun payReady() {
        setCurrencyAmount(amount)
        val paySort = PlusDialogHelper.pay_sort
        val list = ArrayList<PlusPayTypeBean>()
        for (p in paySort) {
            when (p) {
                PT_ALIPAY -> {//支付宝支付
                    list.add(
                        PlusPayTypeBean(
                            R.string.zhifubaozhifu,
                            R.mipmap.plus_pt_alipay,
                            PT_ALIPAY,
                            amount,
                            "- " + amount,
                            "CNY"
                        )
                    )
                }
                PT_WECHAT -> {//微信支付
                    list.add(
                        PlusPayTypeBean(
                            R.string.weixinzhifu,
                            R.mipmap.plus_pt_wechat,
                            PT_WECHAT,
                            amount,
                            "- " + amount,
                            "CNY"
                        )
                    )
                }
                PT_MYCARD -> {//MyCard-TWD支付
                    list.add(
                        PlusPayTypeBean(
                            R.string.mycardzhifu,
                            R.mipmap.plus_pt_mycard,
                            PT_MYCARD,
                            amount,
                            "- " + map["TWD"],
                            "TWD"
                        )
                    )
                }
                PT_GASH -> {//gash_TWD支付
                    list.add(
                        PlusPayTypeBean(
                            R.string.gash,
                            R.mipmap.plus_pt_gash,
                            PT_GASH,
                            amount,
                            "- " + map["TWD"],
                            "TWD"
                        )
                    )
                }
                // The GASH telecom row reuses the Gash icon and is billed in TWD like the other Gash row.
                PayDataHelper.PT_GASH_DX -> {//gash 电信_TWD支付
                    list.add(
                        PlusPayTypeBean(
                            R.string.gash_dianxinzhifu,
                            R.mipmap.plus_pt_gash,
                            PayDataHelper.PT_GASH_DX,
                            amount,
                            "- " + map["TWD"],
                            "TWD"
                        )
                    )
                }
                // Razer and UniPin rows start in MYR and pass true for needChooseCurrency, which
                // makes a click open the currency sheet.
                PT_RAZER -> {//razer_MOL支付
                    list.add(
                        PlusPayTypeBean(
                            R.string.razergold,
                            R.mipmap.ic_store_dlg_mol_icon,
                            PT_RAZER,
                            amount,
                            "- " + map["MYR"],
                            "MYR",
                            true
                        )
                    )
                }
                PT_UNIPIN -> {//UNIPIN支付
                    list.add(
                        PlusPayTypeBean(
                            R.string.unipin,
                            R.mipmap.plus_pt_unipin,
                            PT_UNIPIN,
                            amount,
                            "- " + map["MYR"],
                            "MYR",
                            true
                        )
                    )
                }
                PT_WECHAT_H5 -> {//微信H5支付
                    list.add(
                        PlusPayTypeBean(
                            R.string.weixinzhifu,
                            R.mipmap.plus_pt_wechat,
                            PT_WECHAT_H5,
                            amount,
                            "- " + amount,
                            "CNY"
                        )
                    )
                }
            }
        }
        // Choosing a row copies its currency into the currency field. For example, picking Alipay
        // after a Razer pick sets currency back to CNY.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data[position]?.let {
                PLUS_CHOOSE_PAY_TYPE = it.payType
                payType = PLUS_CHOOSE_PAY_TYPE
                currency = it.currency
                // Razer and UniPin rows need a currency chosen from a sheet. The list is redrawn
                // first, so the row shows as chosen even if the sheet is dismissed; the sheet
                // callback redraws it again with the picked currency.
                if (it.needChooseCurrency) {
                    mAdapter.notifyDataSetChanged()
                    showPlusCurrencyDialog()//需要选择货币，弹窗选择
                    return@setOnItemClickListener
                }
                mAdapter.notifyDataSetChanged()
            }
        }
        // addData appends to the adapter's list, which initView created empty.
        mAdapter.addData(list)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * On an OK response, stores rate_arr and replaces the contents of PlusDialogHelper.pay_sort in
     * place (clear, then addAll), because paySort is the helper's own list. A null or empty sort
     * leaves that list empty, so payReady adds no rows. A null body or null data returns silently,
     * and a failing state only shows a toast.
     */
    private fun getPlusData() {
        mViewModel?.userVipCenter(object : OnBaseCallback<PlusPageVo>() {
            override fun onSuccess(data: PlusPageVo?) {
                data?.let {
                    if (it.isStateOK) {
                        val rateAndPaySort = it.data ?: return
                        //支付汇率
                        PlusDialogHelper.payRate = rateAndPaySort.rate_arr

                        val paySort = PlusDialogHelper.pay_sort
                        paySort.clear()
                        rateAndPaySort.pay_sort?.let { sort ->
                            if (sort.isNotEmpty()) {
                                paySort.addAll(sort)
                            }
                        }
                        payReady()
                    } else {
                        ToastT.error(it.msg ?: getS(R.string.weizhicuowu))
                    }
                }
            }
        })
    }

    /**
     * Maps a currency code to the whole amount converted from amount. setCurrencyAmount fills it,
     * and both row labels and the currency sheet read it.
     */
    private val map = HashMap<String, Int>()

    private fun setCurrencyAmount(amount: Int) {
        // Without rates this returns and leaves map as it was.
        val rate = PlusDialogHelper.payRate ?: return
        map["MYR"] = calculate(amount, rate.MYR_CNY)
        map["SGD"] = calculate(amount, rate.SGD_CNY)
        map["USD"] = calculate(amount, rate.USD_CNY)
        map["THB"] = calculate(amount, rate.THB_CNY)
        map["TWD"] = calculate(amount, rate.TWD_CNY)//折合后的台币数量
        map["HKD"] = calculate(amount, rate.HKD_CNY)
        map["VND"] = calculate(amount, rate.VND_CNY)
        map["IDR"] = calculate(amount, rate.IDR_CNY)

        //uniPin
        map["PHP"] = calculate(amount, rate.PHP_CNY)
        map["BUK"] = calculate(amount, rate.BUK_CNY)
        map["LAK"] = calculate(amount, rate.LAK_CNY)
        map["BRL"] = calculate(amount, rate.BRL_CNY)
    }

    /**
     * Divides the CNY amount by the rate and rounds up. For example, amount 30 with rate 4.4 gives
     * 6.82, shown as 7. A rate of 0 gives infinity, which toInt turns into Int.MAX_VALUE.
     */
    private fun calculate(amount: Int, rate: Double): Int {
        return ceil(amount / rate).toInt()
    }

    /**
     * These codes are matched against the pay_sort entries and sent unchanged to vipOrder as the
     * payment type.
     */
    private val PT_ALIPAY = 2//支付宝支付
    private val PT_WECHAT = 3//微信支付
    private val PT_MYCARD = 4//MyCard-TWD支付
    private val PT_PAYPAL = 5//paypal-USD
    private val PT_GASH = 6//gash_TWD支付
    private val PT_RAZER = 7//razer_MOL支付
    private val PT_WECHAT_H5 = 8//微信H5_CNY支付
    private val PT_UNIPIN = 51 //unipin支付

    /**
     * These are the sheet choices: molArr for Razer, unipinArr for UniPin. Every code in both
     * arrays has an entry that setCurrencyAmount writes into map.
     */
    private val molArr = arrayOf("MYR", "SGD", "USD", "THB", "TWD", "HKD", "VND", "IDR")
    private val unipinArr = arrayOf(
        "IDR",
        "PHP",
        "MYR",
        "BUK",
        "SGD",
        "THB",
        "USD",
        "VND",
        "LAK",
        "BRL"
    )

    /**
     * The currency sent with vipOrder. It defaults to CNY and is replaced by the chosen row's
     * currency, then by any currency picked in the sheet.
     */
    private var currency = "CNY"//人民币CNY 马来西亚 Ringgit MYR 新加坡 Dolar
    // SGD 美国 USD 泰国 Baht THB 台币 TWD 香港港币 HKD 越南 VND 印尼 rupiah
    // IDR  菲律宾 PHP, 缅甸 BUK, 老挝 LAK, 巴西 BRL

    private fun showPlusCurrencyDialog() {
        // Any payType other than UniPin uses molArr, and in practice only Razer reaches here.
        val currencyArr = if (payType == PT_UNIPIN) unipinArr else molArr
        val builder = QMUIBottomSheet.BottomListSheetBuilder(_mActivity)
        builder.setTitle(getS(R.string.qingxuanzehuobizhonglei))
            .setOnSheetItemClickListener { dialog, _, index, _ ->
                dialog.dismiss()
                // index points into the same array the sheet items were added from just below, so
                // the picked position and code line up.
                currency = currencyArr[index]
                // Updates every row whose payType matches the current choice to the picked
                // currency and its converted amount, then redraws the list.
                for (bean in mAdapter.data) {
                    if (bean.payType == payType) {
                        bean.currency = currency
                        bean.amountString = "- " + "${map[currency]}"
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        for (code in currencyArr) {
            builder.addItem(code)
        }
        builder.build().show()
    }


    /**
     * isPop is set before super.pop() so any order callback still in flight finds the page already
     * closed.
     */
    override fun pop() {
        isPop = true
        super.pop()
    }

    /**
     * Shows the purchase dialog for PlusDialogHelper.type and pops this page once the dialog calls
     * back.
     */
    private fun onPaySucceed() {
        PlusDialogHelper()
            .showPlusBuy(_mActivity, PlusDialogHelper.type) {
                pop()
            }
    }

    //////////////////////////////支付后回调处理-start/////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(eventCenter: EventCenter<*>) {
        super.onEvent(eventCenter)
        // Only WeChat pay events are handled, and their data is cast directly to WxPayCallBack. A
        // return_code other than SUCCESS, FAIL or CANCEL (compared ignoring case) does nothing.
        if (eventCenter.eventCode == WxPayReceiver.WXPAY_EVENT_CODE) {
            val wechatPayCallBack: WxPayCallBack = eventCenter.data as WxPayCallBack
            if ("SUCCESS".equals(wechatPayCallBack.return_code, ignoreCase = true)) { //支付成功
                ToastT.success(_mActivity, getS(R.string.zhifuchenggong))
                onPaySucceed()
            } else if ("FAIL".equals(wechatPayCallBack.return_code, ignoreCase = true)) { //微信支付失败
                ToastT.normal(_mActivity, getS(R.string.zhifushibai))
            } else if ("CANCEL".equals(wechatPayCallBack.return_code, ignoreCase = true)) { //支付已取消
                ToastT.normal(_mActivity, getS(R.string.zhifuquxiao))
            }
        }
    }
    //////////////////////////////支付后回调处理-end/////////////////////////////////////////////////////////////////////

    private fun doPay(payType: Int, baseBean: PayInfoVo) {
        // Launches the native payment SDK for Alipay or WeChat app pay. No other payType reaches
        // an SDK here, and a non-OK response only shows its msg.
        if (baseBean.isStateOK) {
            if (isPop) {
                return
            }
            when (payType) {
                PT_ALIPAY -> {
                    val aliPayCallback = object : AbsAliPayCallback() {
                        override fun onAliPaySuccess() { //支付宝支付成功
                            AnalyticsHelper.payOrder(amount)
                            onPaySucceed()
                        }

                        // A cancel closes the page, while a failure only shows a toast and keeps
                        // the page so the user can retry.
                        override fun onCancel() {
                            ToastT.normal(_mActivity, getS(R.string.zhifuquxiao))
                            pop()
                        }

                        override fun onFailure(resultStatus: String) {
                            ToastT.normal(_mActivity, getS(R.string.zhifushibai))
                        }
                    }
                    // The Alipay call is picked by the server's version field, either v1 or v2.
                    // Any other version starts no payment.
                    if ("v1".equals(baseBean.data.version, ignoreCase = true)) {
                        AliPayInstance.getInstance()
                            .pay(_mActivity, baseBean.data.pay_str, aliPayCallback)
                    } else if ("v2".equals(baseBean.data.version, ignoreCase = true)) {
                        AliPayInstance.getInstance()
                            .payV2(_mActivity, baseBean.data.pay_str, aliPayCallback)
                    }
                }
                // WeChat success is reported later through the EventBus event handled in onEvent,
                // not here.
                PT_WECHAT -> WeChatPayInstance.getInstance().startPay(_mActivity, baseBean.data)
            }
        } else {
            ToastT.info(baseBean.msg)
        }
    }

    private fun doPay() {
        // An uncertified user is sent to certification in a separate activity, and no order is
        // placed.
        if (!UserInfoModel.getInstance().hasRealNameCertificate()) {
            val notice = getS(R.string.string_certification_tip_2)
            FragmentHolderActivity.startFragmentInActivity(
                _mActivity,
                CertificationFragment.newInstance(notice)
            )
            return
        }
        // The button is disabled to stop duplicate orders. Each response handler below re-enables
        // it.
        b.tvBuy.isEnabled = false
        mViewModel?.vipOrder(
            PlusDialogHelper.type,
            payType,
            currency,
            object : OnPayCallback() {
                override fun onAfter() {
                    super.onAfter()
                    b.tvBuy.isEnabled = true
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    b.tvBuy.isEnabled = true
                }

                // The response is forwarded with the fragment's current payType field, read when
                // the response arrives. A non-OK state shows nothing here.
                override fun onCNPay(data: PayInfoVo?) {
                    data?.let {
                        if (it.isStateOK) {
                            if (it.data != null) {
                                doPay(payType, it)
                            } else {
                                ToastT.payError(getS(R.string.zhifushujuyichang))
                            }
                        }
                    }
                    b.tvBuy.isEnabled = true
                }

                override fun onPayFailed(msg: String?) {
                    // The server message "empty_idcard" is handled as a missing certification
                    // rather than shown as an error.
                    if (msg == "empty_idcard") {
                        val notice = _mActivity.resources.getString(R.string.string_certification_tip_2)
                        val fragment = CertificationFragment.newInstance(notice)
                        startFragment(fragment)
                    } else {
                        ToastT.payError(msg)
                    }
                    b.tvBuy.isEnabled = true
                }

                override fun onURLPay(data: PayUrlVo?) {
                    if (data == null) return
                    if (data.isStateOK && data.data != null) {
                        // The pay URL and a store flag are written to the default MMKV under
                        // BROWSER_URL and BROWSER_STORE before BrowserFragment is started with no
                        // arguments.
                        MMKV.defaultMMKV().encode("BROWSER_URL", data.data?.pay_url ?: "")
                        MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                        start(BrowserFragment())
                    } else {
                        // A failed response with isStateIDCheck opens certification instead of
                        // showing the error text.
                        if (data.isStateIDCheck){
                            val notice = _mActivity.resources.getString(R.string.string_certification_tip_2)
                            val fragment = CertificationFragment.newInstance(notice)
                            startFragment(fragment)
                        }else {
                            ToastT.payError(data.msg ?: getS(R.string.weizhizhifuyichang))
                        }
                    }
                    b.tvBuy.isEnabled = true
                }

                override fun onCNH5Pay(data: PayH5UrlVo?) {
                    data?.let {
                        if (it.isStateOK) {
                            val url = data.data?.pay_url ?: ""
                            if (!TextUtils.isEmpty(url)) {
                                // The schemeUrl and packageName query parameters are appended with
                                // "&", so the server URL must already have a query part. If the
                                // package name is null, the fixed fallback is used.
                                val uri =
                                    Uri.parse("$url&schemeUrl=sdk277sy&packageName=" + (BaseApp.mInstance.packageName
                                        ?: "com.game277.btgame"))
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                // FLAG_ACTIVITY_NEW_TASK is required because the browser is
                                // started from the application context, not from an activity. An
                                // empty URL skips the launch.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                BaseApp.mInstance.startActivity(intent)
                            }
                        }
                    }
                    b.tvBuy.isEnabled = true
                }
            })
    }

}
