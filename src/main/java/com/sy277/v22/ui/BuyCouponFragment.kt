/*
 * Shows a checkout screen for one coupon item handed over through the companion `bean`, lists the
 * allowed payment methods with prices, and starts the chosen payment. initView checks the item's
 * numeric fields. It then either fetches rates and method order through getPlusData or goes
 * straight to payReady, which builds the method rows. Tapping a row sets payType and currency,
 * sometimes through a currency sheet. The buy button then checks login and certification and calls
 * buyCoupon, whose callback hands off to the Alipay/WeChat SDKs, an in-app browser or an external
 * view intent. WeChat results come back later through onEvent, and success shows a dialog whose
 * callback pops the screen.
 */
package com.sy277.v22.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.pay.PayH5UrlVo
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.pay.PlusPayTypeBean
import com.sy277.app.core.data.model.pay.RechargeSlider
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
import com.sy277.app.databinding.FragmentBuyCouponBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.pay.WeChatPayInstance
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusPayTypeAdapter
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.app1.core.view.plus.PlusViewModel
import com.sy277.app1.model.plus.PlusPageVo
import com.sy277.v22.PayDataHelper
import com.tencent.mmkv.MMKV
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.ceil

class BuyCouponFragment : BaseFragment<PlusViewModel>() {

    companion object {
        /**
         * Static input that must be assigned before this fragment opens; initView reads it, and a
         * null value makes the screen toast and close at once.
         */
        var bean: RechargeSlider? = null
    }

    lateinit var adapter: PlusPayTypeAdapter

    /**
     * Both stay 0 unless the matching bean string is digits only. amount is the CNY price, shown
     * as is for CNY methods and used as the base for every converted price.
     */
    private var goodsId = 0
    private var amount = 0

    private lateinit var vb: FragmentBuyCouponBinding

    /*----------------------货币类型 开始----------------------*/
    private var currency: String = "CNY"
    /**
     * Currency code to converted price, filled by setCurrencyAmount. Its keys cover every entry of
     * molArr and unipinArr, so any code picked in the currency sheet can be looked up.
     */
    private val map: HashMap<String, Int> = HashMap()

    /**
     * Method codes matched against PlusDialogHelper.pay_sort entries in payReady and sent to
     * buyCoupon as payType.
     */
    private val PT_ALIPAY = 2
    private val PT_WECHAT = 3
    private val PT_MYCARD = 4
    private val PT_PAYPAL = 5
    private val PT_GASH = 6
    private val PT_RAZER = 7
    private val PT_WECHAT_H5 = 8
    private val PT_UNIPIN = 51
    /**
     * Currencies offered in the sheet for any currency-choosing row other than UniPin; in payReady
     * that is only the Razer row.
     */
    private val molArr = arrayOf(
        "MYR",
        "SGD",
        "USD",
        "THB",
        "TWD",
        "HKD",
        "VND",
        "IDR"
    )
    /**
     * Currencies offered in the sheet when the selected row is UniPin.
     */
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

    /*----------------------货币类型 结束----------------------*/

    override fun getLayoutResId(): Int {
        return R.layout.fragment_buy_coupon
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the shared selected method before the view is built; a row click writes it again.
        PlusPurchaseFragment.PLUS_CHOOSE_PAY_TYPE = 0
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.zhifu))

        // rootView only exists after super.initView, so binding has to come after that call.
        vb = FragmentBuyCouponBinding.bind(rootView)

        // The list starts empty and gets its rows in payReady, which may run only after the
        // network reply in getPlusData.
        adapter = PlusPayTypeAdapter(R.layout.item_plus_pay_type, ArrayList())
        vb.rlv.layoutManager = LinearLayoutManager(_mActivity)
        vb.rlv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(Color.parseColor("#dddddd"))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build()
        )
        vb.rlv.adapter = adapter

        // Checked before anything below reads bean; pop() plus return stops the rest of the setup.
        if (bean == null) {
            ToastUtils.showShort("商品数据错误")
            pop()
            return
        }
        GlideLoadHelper.load(_mActivity, bean?.pic ?: "", vb.iv, 1)

        // isDigitsOnly rejects signs and decimals, and toIntOrNull returns null past Int range. So
        // "-5", "12.5" and "99999999999" all leave goodsId at 0, and the check below rejects them.
        if (!bean?.goods_id.isNullOrEmpty() && TextUtils.isDigitsOnly(bean?.goods_id)) {
            goodsId = bean?.goods_id?.toIntOrNull() ?: 0
        }
        if (!bean?.jump_target.isNullOrEmpty() && TextUtils.isDigitsOnly(bean?.jump_target)) {
            amount = bean?.jump_target?.toIntOrNull() ?: 0
        }

        // Both values must be positive; otherwise the order could not be priced or identified, so
        // the screen closes.
        if (goodsId <= 0 || amount <= 0) {
            ToastUtils.showShort("商品数据错误")
            pop()
            return
        }

        vb.btnBuy.setOnClickListener { buy() }

        // When PlusDialogHelper.check() is false, rates and method order are fetched first and
        // payReady runs in that callback; otherwise the cached values are used at once.
        if (!PlusDialogHelper.check()) {
            getPlusData()
        } else {
            payReady()
        }
    }

    /**
     * 0 means no method is selected yet; buy() refuses to go on until a row click sets it.
     */
    private var payType = 0

    /**
     * Builds one row per pay_sort entry, in pay_sort order; codes not listed in the when are
     * skipped. CNY methods show amount itself, MyCard and both Gash rows show the TWD price, and
     * the Razer and UniPin rows start in MYR and pass an extra true.
     */
    private fun payReady() {
        // Must run before the rows are built, because the TWD and MYR rows read map while they are
        // created.
        setCurrencyAmount(amount)
        val paySort = PlusDialogHelper.pay_sort
        val list = arrayListOf<PlusPayTypeBean>()
        for (i in paySort.indices) {
            when (paySort[i]) {
                PT_ALIPAY -> {
                    list.add(
                        PlusPayTypeBean(
                            R.string.zhifubaozhifu,
                            R.mipmap.plus_pt_alipay,
                            PT_ALIPAY,
                            amount,
                            "- $amount",
                            "CNY"
                        )
                    )
                }

                PT_WECHAT -> {
                    list.add(
                        PlusPayTypeBean(
                            R.string.weixinzhifu,
                            R.mipmap.plus_pt_wechat,
                            PT_WECHAT,
                            amount,
                            "- $amount",
                            "CNY"
                        )
                    )
                }

                PT_MYCARD -> {
                    list.add(
                        PlusPayTypeBean(
                            R.string.mycardzhifu,
                            R.mipmap.plus_pt_mycard,
                            PT_MYCARD,
                            amount,
                            "- ${map["TWD"]}",
                            "TWD"
                        )
                    )
                }

                PT_GASH -> {
                    list.add(
                        PlusPayTypeBean(
                            R.string.gash,
                            R.mipmap.plus_pt_gash,
                            PT_GASH,
                            amount,
                            "- ${map["TWD"]}",
                            "TWD"
                        )
                    )
                }

                PT_RAZER -> {
                    list.add(
                        PlusPayTypeBean(
                            R.string.razergold,
                            R.mipmap.ic_store_dlg_mol_icon,
                            PT_RAZER,
                            amount,
                            "- ${map["MYR"]}",
                            "MYR",
                            true
                        )
                    )
                }

                PT_WECHAT_H5 -> {
                    list.add(
                        PlusPayTypeBean(
                            R.string.weixinzhifu,
                            R.mipmap.plus_pt_wechat,
                            PT_WECHAT_H5,
                            amount,
                            "- $amount",
                            "CNY"
                        )
                    )
                }

                PayDataHelper.PT_GASH_DX -> {
                    list.add(
                        PlusPayTypeBean(
                            R.string.gash_dianxinzhifu,
                            R.mipmap.plus_pt_gash,
                            PayDataHelper.PT_GASH_DX,
                            amount,
                            "- ${map["TWD"]}",
                            "TWD"
                        )
                    )
                }

                PT_UNIPIN -> {
                    list.add(
                        PlusPayTypeBean(
                            R.string.unipin,
                            R.mipmap.plus_pt_unipin,
                            PT_UNIPIN,
                            amount,
                            "- ${map["MYR"]}",
                            "MYR",
                            true
                        )
                    )
                }
            }
        }
        // A click copies the row's method into both the shared static and payType, and takes the
        // row's currency. Rows with needChooseCurrency open the sheet, which updates the row text
        // afterwards; other rows just refresh the list.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position]?.let { data ->
                PlusPurchaseFragment.PLUS_CHOOSE_PAY_TYPE = data.payType
                this.payType = PlusPurchaseFragment.PLUS_CHOOSE_PAY_TYPE
                this.currency = data.currency
                if (data.needChooseCurrency) {
                    showPlusCurrencyDialog()
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // addData appends to whatever the adapter already holds; each branch of initView calls
        // payReady only once.
        adapter.addData(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * On an OK reply, replaces PlusDialogHelper.payRate and refills the shared pay_sort list in
     * place, then builds the rows. A null data field returns silently with no rows, and a non-OK
     * reply only shows the server message.
     */
    private fun getPlusData() {
        mViewModel?.userVipCenter(object : OnBaseCallback<PlusPageVo?>() {
            override fun onSuccess(data: PlusPageVo?) {
                data?.let {
                    if (data.isStateOK()) {
                        val rateAndPaySort = data.data ?: return
                        PlusDialogHelper.payRate = rateAndPaySort.rate_arr

                        val plusPayType = PlusDialogHelper.pay_sort
                        // The list is cleared even when the reply has an empty pay_sort, so no old
                        // order survives.
                        plusPayType.clear()
                        rateAndPaySort.pay_sort?.let {
                            if (it.isNotEmpty()) {
                                plusPayType.addAll(it)
                            }
                        }
                        payReady()
                    } else {
                        ToastT.error(data.msg ?: getS(R.string.weizhicuowu))
                    }
                }
            }
        })
    }

    /**
     * Order of checks: login first (else open login), then a selected method, then doPay().
     */
    private fun buy() {
        if (UserInfoModel.getInstance().isLogined) {
            if (payType <= 0) {
                ToastT.error("请先选择支付方式")
                return
            }
            doPay()
        } else {
            start(LoginFragment.newObj())
        }
    }

    /*----------------------货币类型 开始----------------------*/
    private fun setCurrencyAmount(amount: Int) {
        // With no rates, map keeps whatever it held, which on a fresh screen is nothing.
        val rate = PlusDialogHelper.payRate ?: return
        map["MYR"] = calculate(amount, rate.MYR_CNY)
        map["SGD"] = calculate(amount, rate.SGD_CNY)
        map["USD"] = calculate(amount, rate.USD_CNY)
        map["THB"] = calculate(amount, rate.THB_CNY)
        map["TWD"] = calculate(amount, rate.TWD_CNY)
        map["HKD"] = calculate(amount, rate.HKD_CNY)
        map["VND"] = calculate(amount, rate.VND_CNY)
        map["IDR"] = calculate(amount, rate.IDR_CNY)
        map["PHP"] = calculate(amount, rate.PHP_CNY)
        map["BUK"] = calculate(amount, rate.BUK_CNY)
        map["LAK"] = calculate(amount, rate.LAK_CNY)
        map["BRL"] = calculate(amount, rate.BRL_CNY)
    }

    /**
     * Divides the CNY amount by the rate and rounds up. For example, 10 with rate 0.15 gives
     * 66.67, so 67. A rate of 0 gives Infinity, which toInt turns into Int.MAX_VALUE.
     */
    private fun calculate(amount: Int, rate: Double): Int {
        return ceil(amount.toDouble() / rate).toInt()
    }

    private fun showPlusCurrencyDialog() {
        // Only UniPin gets its own list; every other caller gets molArr.
        val arr: Array<String> = if (this.payType == PT_UNIPIN) {
            unipinArr
        } else {
            molArr
        }
        val builder = QMUIBottomSheet.BottomListSheetBuilder(_mActivity)
        builder.setTitle(getS(R.string.qingxuanzehuobizhonglei))
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                dialog.dismiss()
                // position indexes arr directly, because the sheet items were added in arr order.
                this.currency = arr[position]
                // Every row with the selected method gets the new currency and its map price, so
                // the row text and the currency sent to buyCoupon stay in step.
                for (data: PlusPayTypeBean in adapter.data) {
                    if (data.payType == this.payType) {
                        data.currency = this.currency
                        data.amountString = "- ${map[this.currency]}"
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        arr.forEach { builder.addItem(it) }
        builder.build().show()
    }
    /*----------------------货币类型 结束----------------------*/

    private var isPop = false

    /**
     * isPop is set before the real pop, so payment replies that arrive after leaving are ignored
     * in doPay(payType, baseBean).
     */
    override fun pop() {
        isPop = true
        super.pop()
    }

    /**
     * The success dialog is built with PlusDialogHelper.type, and its close callback pops this
     * screen.
     */
    private fun onPaySucceed() {
        PlusDialogHelper()
            .showPlusBuy(_mActivity, PlusDialogHelper.type) { pop() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(eventCenter: EventCenter<*>) {
        super.onEvent(eventCenter)
        // Only WeChat pay events are handled. return_code is compared without case, and any value
        // other than SUCCESS, FAIL or CANCEL is ignored.
        if (eventCenter.eventCode == WxPayReceiver.WXPAY_EVENT_CODE) {
            val back = eventCenter.data as WxPayCallBack
            if ("SUCCESS".equals(back.return_code, true)) {
                ToastT.success(_mActivity, getS(R.string.zhifuchenggong))
                onPaySucceed()
            } else if ("FAIL".equals(back.return_code, true)) {
                ToastT.normal(_mActivity, getS(R.string.zhifushibai))
            } else if ("CANCEL".equals(back.return_code, true)) {
                ToastT.normal(_mActivity, getS(R.string.zhifuquxiao))
            }
        }
    }

    /**
     * Opens the SDK for the method, but only for an OK reply while the screen is still shown.
     * Alipay uses pay or payV2 depending on the version field. Cancel closes the screen, while
     * failure only toasts so the user can try again. WeChat's result arrives later through
     * onEvent.
     */
    private fun doPay(payType: Int, baseBean: PayInfoVo) {
        if (baseBean.isStateOK) {
            if (isPop) return
            when (payType) {
                PT_ALIPAY -> {//支付宝
                    val aliPayCallback: AbsAliPayCallback = object : AbsAliPayCallback() {
                        override fun onAliPaySuccess() {
                            onPaySucceed()
                        }

                        override fun onCancel() {
                            ToastT.normal(_mActivity, getS(R.string.zhifuquxiao))
                            pop()
                        }

                        override fun onFailure(resultStatus: String) {
                            ToastT.normal(_mActivity, getS(R.string.zhifushibai))
                        }
                    }
                    if ("v1".equals(baseBean.data?.version, ignoreCase = true)) {
                        AliPayInstance.getInstance()
                            .pay(_mActivity, baseBean.data?.pay_str, aliPayCallback)
                    } else if ("v2".equals(baseBean.data?.version, ignoreCase = true)) {
                        AliPayInstance.getInstance()
                            .payV2(_mActivity, baseBean.data?.pay_str, aliPayCallback)
                    }
                }

                PT_WECHAT -> {//微信
                    WeChatPayInstance.getInstance().startPay(_mActivity, baseBean.data)
                }
            }

        } else {
            ToastT.info(baseBean.msg)
        }
    }

    /**
     * Users without real-name certification are sent to CertificationFragment in a separate
     * activity, and nothing else happens. Otherwise the button is disabled until one of the
     * callback paths below turns it back on.
     */
    private fun doPay() {
        if (!UserInfoModel.getInstance().hasRealNameCertificate()) {
            val notice = getS(R.string.string_certification_tip_2)
            FragmentHolderActivity.startFragmentInActivity(
                _mActivity,
                CertificationFragment.newInstance(notice)
            )
            return
        }
        vb.btnBuy.isEnabled = false
        mViewModel?.buyCoupon(
            goodsId,
            payType,
            currency,
            object : OnPayCallback() {
                // onAfter turns the button back on, whichever reply path ran.
                override fun onAfter() {
                    super.onAfter()
                    vb.btnBuy.isEnabled = true
                }

                override fun onFailure(message: String?) {
                    super.onFailure(message)
                    vb.btnBuy.isEnabled = true
                }

                override fun onCNPay(data: PayInfoVo?) {
                    data?.let {
                        if (data.isStateOK) {
                            if (data.data != null) {
                                // Uses the payType field, which holds the selection made at click
                                // time.
                                doPay(payType, data)
                            } else {
                                ToastT.payError(getS(R.string.zhifushujuyichang))
                            }
                        }
                    }
                    vb.btnBuy.isEnabled = true
                }

                override fun onPayFailed(msg: String?) {
                    // The server text "empty_idcard" leads to the certification screen instead of
                    // an error toast.
                    if (msg == "empty_idcard") {
                        val notice =
                            _mActivity.resources.getString(R.string.string_certification_tip_2)
                        startFragment(
                            CertificationFragment.newInstance(
                                notice
                            )
                        )
                    } else {
                        ToastT.payError(msg)
                    }
                    vb.btnBuy.isEnabled = true
                }

                override fun onURLPay(data: PayUrlVo?) {
                    data ?: return
                    if (data.isStateOK && (data.data != null)) {
                        // The pay URL and a store flag are stored in the default MMKV under
                        // BROWSER_URL and BROWSER_STORE just before BrowserFragment is started.
                        MMKV.defaultMMKV().encode("BROWSER_URL", data.data?.pay_url ?: "")
                        MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                        start(BrowserFragment())
                    } else {
                        // A reply that is not OK but flags the ID check opens certification; any
                        // other failure shows the server message or a generic one.
                        if (data.isStateIDCheck) {
                            val notice =
                                _mActivity.resources.getString(R.string.string_certification_tip_2)
                            startFragment(
                                CertificationFragment.newInstance(
                                    notice
                                )
                            )
                        } else {
                            ToastT.payError(
                                data.msg ?: getS(R.string.weizhizhifuyichang)
                            )
                        }
                    }
                    vb.btnBuy.isEnabled = true
                }

                override fun onCNH5Pay(data: PayH5UrlVo?) {
                    data?.let {
                        if (data.isStateOK) {
                            if (data.data != null) {
                                val payUrl = data.data?.pay_url ?: ""
                                if (!TextUtils.isEmpty(payUrl)) {
                                    // schemeUrl and packageName query parameters are added to the
                                    // pay URL; if the app package name is null, a fixed name is
                                    // used instead.
                                    val uri =
                                        Uri.parse(payUrl + "&schemeUrl=sdk277sy" + "&packageName=" + (BaseApp.mInstance.packageName
                                            ?: "com.game277.btgame"))
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    // The activity is started from the application context, which
                                    // Android allows only with FLAG_ACTIVITY_NEW_TASK.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    BaseApp.mInstance.startActivity(intent)
                                }
                            }
                        }
                    }
                    vb.btnBuy.isEnabled = true
                }

            })
    }

    /**
     * No state event key is given for this screen.
     */
    override fun getStateEventKey(): Nothing? {
        return null
    }
}
