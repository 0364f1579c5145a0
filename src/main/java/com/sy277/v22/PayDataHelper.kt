/*
 * Runs an in-app recharge flow of bottom-sheet dialogs from one process-wide object whose fields
 * carry state between calls. onPayTypeChoose either opens a list of sub-channels (showPayTypeDlg)
 * or goes straight to the amount dialog (showPayDlg). Picking a sub-channel hides the list, and
 * closing the amount dialog brings it back. processCurrencyList must fill the per-currency preset
 * lists and initRates must load the rates before that dialog is useful; otherwise presets are
 * empty and every rate is 0. Preset taps, custom input and currency switches all end in
 * processAmount, and the recharge button posts a PurchaseEvent built with no arguments.
 */
package com.sy277.v22

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayRecommendArr
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.RateBean
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.core.data.model.pay.StoreDataBean
import com.sy277.app.core.view.pay.CurrencyTypeAdapter
import com.sy277.app.core.view.pay.PayTypeAdapter
import com.sy277.app.core.view.pay.StoreAdapter
import com.sy277.app.databinding.DlgStorePayPageBinding
import com.sy277.app.databinding.DlgStorePaypalRiskBinding
import com.sy277.app.databinding.DlgStorePaytypeListBinding
import com.sy277.jp.JPMyBankCardActivity
import com.sy277.v22.event.PurchaseEvent
import com.sy277.v25.data.PayDayLimitHelper

import java.text.DecimalFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * The constructor is private, so the lazy instance is the only object, and every dialog, list and
 * selection field below is shared by all callers.
 */
class PayDataHelper private constructor() {


    companion object {
        //支付类型
        const val PT_ALIPAY = 2
        const val PT_WECHAT = 3
        const val PT_MYCARD = 4
        const val PT_PAYPAL = 5
        const val PT_GASH = 6
        const val PT_RAZER = 7
        /**
         * The value 301 is also the payTypeCodeId of the first PT_RAZER entry in payListMol and of
         * the 301 case in getPayTypeBean(arr), and showPayDlg compares payTypeCodeId against this
         * constant.
         */
        const val PT_GASH_DX = 301
        const val PT_WECHAT_H5 = 8
        const val PT_UNION = 26
        const val PT_UNIPIN = 51


        /**
         * 当前选择的金币数额索引
         */
        var CURRENT_ITEM = 0

        /**
         * 当前选择的货币索引
         * Mol--0
         */
        var CURRENT_CURRENCY_POSITION = 0


        var ali_pay_type = "app"
        var wx_pay_type = "app"

        /**
         * When true, showPayDlg makes tvPayDay1 visible, and processAmount switches between that
         * hint and the award row at a converted amount of 100.
         */
        var isPayDay = false

        /**
         * Only read in processAmount, where it is passed to PayDayLimitHelper.
         */
        var isVip = false


        /**
         * Built on first access; Kotlin's default lazy mode synchronizes that first creation.
         */
        val instance: PayDataHelper by lazy {
            PayDataHelper()
        }
    }


    /**
     * Multiplier used by processAmount. setCurrency writes it when a pay type is opened, and
     * freshRate writes it when the user switches currency. While the matching rate is unloaded it
     * is 0, so converted figures read 0.00.
     */
    var mCurrentRate = 0f

    /**
     * Selects the preset list for the amount dialog (getStoreGoodsList, freshRate) and is written
     * into the three currency labels.
     */
    var mCurrency = "TWD"

    var payPalState = 0

    /**
     * PT_RAZER and PT_UNIPIN both start on MYR. MYR is index 0 of getCurrencyList and index 2 of
     * getCurrencyListUP, which are the positions showPayDlg preselects for those two types.
     * Changing a currency here without changing that index makes the label and the highlighted
     * cell disagree.
     */
    fun setCurrency(bean:PayTypeBean){
        //按支付方式设置货币及汇率，未知方式保持不变
        when (bean.payType) {
            PT_GASH, PT_MYCARD, PT_GASH_DX -> {
                mCurrency = "TWD"
                mCurrentRate = mRateTwd
            }
            PT_PAYPAL -> {
                mCurrency = "USD"
                mCurrentRate = mRateUsd
            }
            PT_RAZER->{
                mCurrency = "MYR"
                mCurrentRate = mRateMyr
            }
            PT_UNIPIN->{
                mCurrency = "MYR"
                mCurrentRate = mRateMyr
            }
            PT_ALIPAY, PT_WECHAT, PT_WECHAT_H5, PT_UNION -> {
                mCurrency = "CNY"
                mCurrentRate = 1f
            }
        }
    }

    /**
     * Order of the Razer currency grid. CURRENT_CURRENCY_POSITION indexes into this order, so
     * reordering it changes which currency appears selected. Each call returns a new list.
     */
    fun getCurrencyList(): MutableList<String> {
        return mutableListOf(
                "MYR",
                "SGD",
                "USD",
                "THB",
                "TWD",
                "HKD",
                "VND",
                "IDR"
        )
    }

    /**
     * Order of the UniPin currency grid. showPayDlg preselects index 2, which must stay MYR to
     * match setCurrency.
     */
    fun getCurrencyListUP(): MutableList<String> {
        return mutableListOf(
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
    }

    /**
     * Kept so destroyDialogs and the amount dialog's dismiss listener can reach it. Choosing an
     * item dismisses this dialog but keeps the reference, which lets the list reappear later.
     */
    var mPayTypeDialog: Dialog? = null
    /**
     * Assigned only after the amount dialog is shown, and reset to null by its dismiss listener.
     */
    var mAmountDialog: Dialog? = null

    /**支付方式优惠说明*/
    var couponIntro:String=""


    /**
     * The amount dialog is dismissed first. Its dismiss listener re-shows mPayTypeDialog, which is then
     * dismissed as well.
     */
    fun destroyDialogs() {
        mAmountDialog?.dismiss()
        mPayTypeDialog?.dismiss()
        mPayTypeDialog = null
        mAmountDialog = null
    }

    //支付方式弹框标题
    fun getDlgTitle(localPayType: Int):String {
        // localPayType uses the dialog codes 1 to 4, not the PT_ constants: 2 means GASH here even
        // though PT_ALIPAY is also 2. Any other value, including 1, gives MyCard.
        return when (localPayType) {
            2 -> "GASH"
            4 -> BaseApp.getS(R.string.gash_dianxinzhifu)
            3 -> "Razer Gold"
            else -> "MyCard"
        }
    }

    var fastPayBean: PayTypeBean? = null

    /**
     * 手机端充值方式弹框
     */
    var payList1 = mutableListOf<PayTypeBean>()
    /**
     * Fixed sub-channel lists, created once and shared by every dialog. Their numeric last
     * arguments match the code ids handled in getPayTypeBean(arr), apart from 218.
     */
    val payListMyCard by lazy {
        mutableListOf<PayTypeBean>(
                PayTypeBean(R.string.recharge_type1_1, R.mipmap.ic_point_card, PT_MYCARD, 1),
                PayTypeBean(R.string.recharge_type1_6, R.mipmap.ic_e_cash_bag, PT_MYCARD, 6),
                PayTypeBean(R.string.recharge_type1_2, R.mipmap.ic_vip, PT_MYCARD, 2),
                PayTypeBean(R.string.recharge_type1_28, R.mipmap.ic_visa, PT_MYCARD, 28)
        )
    }
    val payListGash by lazy {
        mutableListOf<PayTypeBean>(
                PayTypeBean(R.string.recharge_type3_48, R.mipmap.ic_gash, PT_GASH, 218),
                PayTypeBean(R.string.recharge_type3_42, R.mipmap.ic_point_card_gash, PT_GASH, 201),
                PayTypeBean(R.string.recharge_type3_43, R.mipmap.ic_e_cash_bag_gash, PT_GASH, 202),
                PayTypeBean(R.string.recharge_type3_61, R.mipmap.ic_store_dlg_gash, PT_GASH, 208),
                PayTypeBean(R.string.recharge_type3_44, R.mipmap.ic_visa, PT_GASH, 206)
        )
    }
    /**
     * The 302 entry is the one that getStoreGoodsList serves from molCreditList, whatever the
     * currency.
     */
    val payListMol by lazy {
        mutableListOf(
                PayTypeBean(R.string.recharge_type8_2, R.mipmap.ic_store_dlg_mol_direct_top_up, PT_RAZER, 301),
                PayTypeBean(R.string.recharge_type8_60, R.mipmap.ic_store_dlg_mol_credit_card, PT_RAZER, 302),
        )
    }
    val payListGashTel by lazy {
        mutableListOf(
                PayTypeBean(R.string.recharge_type3_62, R.mipmap.ic_store_dlg_gash,PT_GASH,211),
                PayTypeBean(R.string.recharge_type3_66, R.mipmap.ic_store_dlg_gash,PT_GASH,212),
                PayTypeBean(R.string.recharge_type3_65, R.mipmap.ic_store_dlg_gash,PT_GASH,213)
        )
    }

    //弹框类型: 1--MyCard, 2--GASH, 3--Razer, 4--GASH电信
    fun getDlgList(localPayType: Int):List<PayTypeBean> {
        // Takes the same codes as getDlgTitle and returns the shared lazy lists themselves, not
        // copies.
        return when (localPayType) {
            2 -> payListGash
            3 -> payListMol
            4 -> payListGashTel
            else -> payListMyCard
        }
    }

    /**
     * Builds a new bean on each call. The extra true argument is passed only for GASH_DX, MyCard,
     * GASH and Razer, the four types that onPayTypeChoose expands into a sub-channel list. Unknown
     * codes give null.
     */
    fun getPayTypeBean(code:Int):PayTypeBean?{
        return when(code){
            PT_ALIPAY->PayTypeBean(R.string.recharge_type_ali, R.mipmap.ic_store_dlg_alipay, PT_ALIPAY, 0)
            PT_WECHAT_H5->PayTypeBean(R.string.recharge_type_wechath5, R.mipmap.ic_store_dlg_wechat, PT_WECHAT_H5, 0)
            PT_WECHAT->PayTypeBean(R.string.recharge_type6, R.mipmap.ic_store_dlg_wechat, PT_WECHAT, 0)
            PT_GASH_DX->PayTypeBean(R.string.gash_dianxinzhifu, R.mipmap.ic_store_dlg_gash, PT_GASH_DX, 0,true)
            PT_MYCARD->PayTypeBean(R.string.recharge_type1, R.mipmap.ic_store_dlg_mycard, PT_MYCARD, 0,true)
            PT_GASH->PayTypeBean(R.string.recharge_type3, R.mipmap.ic_store_dlg_gash, PT_GASH, 0,true)
            PT_RAZER->PayTypeBean(R.string.recharge_type8, R.mipmap.ic_store_dlg_mol_icon, PT_RAZER, 0,true)
            PT_UNION->PayTypeBean(R.string.union, R.mipmap.ic_store_dlg_union, PT_UNION, 26)
            PT_UNIPIN->PayTypeBean(R.string.unipin, R.mipmap.ic_store_dlg_unipin, PT_UNIPIN, 0)
            PT_PAYPAL->PayTypeBean(R.string.recharge_type2, R.mipmap.ic_store_dlg_paypal, PT_PAYPAL, 0)
            else->null
        }
    }

    /*
    * 解析充值数额
    * */
    fun processCurrencyList(mData: StoreDataBean?) {
        // Each list is cleared and rebuilt, so a null mData empties every list. Code that reads
        // lists by index (freshRate, the default preset) then shows 0.
        val cnyL = mData?.cny ?: mutableListOf()
        // The lists are val and are cleared in place, and freshRate hands them straight to the
        // adapter. For example, mData.usd holding 5 and 10 leaves usdList with StoreBean("USD", 5,
        // "") and StoreBean("USD", 10, "").
        cnyList.clear()
        for (i in cnyL) {
            cnyList.add(StoreBean("CNY", i, ""))
        }
        val twdL = mData?.twd ?: mutableListOf()
        twdList.clear()
        for (i in twdL) {
            twdList.add(StoreBean("TWD", i, ""))
        }
        // credit values are labelled MYR and are only served for code id 302, whatever mCurrency
        // says.
        val credit_list = mData?.credit ?: mutableListOf()
        molCreditList.clear()
        for (i in credit_list) {
            molCreditList.add(StoreBean("MYR", i, ""))
        }
        val usdL = mData?.usd ?: mutableListOf()
        usdList.clear()
        for (i in usdL) {
            usdList.add(StoreBean("USD", i, ""))
        }

        val myrL = mData?.myr ?: mutableListOf()
        myrList.clear()
        for (i in myrL) {
            myrList.add(StoreBean("MYR", i, ""))
        }
        val sgdL = mData?.sgd ?: mutableListOf()
        sgdList.clear()
        for (i in sgdL) {
            sgdList.add(StoreBean("SGD", i, ""))
        }
        val hkdL = mData?.hkd ?: mutableListOf()
        hkdList.clear()
        for (i in hkdL) {
            hkdList.add(StoreBean("HKD", i, ""))
        }
        val idrL = mData?.idr ?: mutableListOf()
        idrList.clear()
        for (i in idrL) {
            idrList.add(StoreBean("IDR", i, ""))
        }
        val thbL = mData?.thb ?: mutableListOf()
        thbList.clear()
        for (i in thbL) {
            thbList.add(StoreBean("THB", i, ""))
        }
        val vndL = mData?.vnd ?: mutableListOf()
        vndList.clear()
        for (i in vndL) {
            vndList.add(StoreBean("VND", i, ""))
        }
        val phpL = mData?.php ?: mutableListOf()
        phpList.clear()
        for (i in phpL) {
            phpList.add(StoreBean("PHP", i, ""))
        }
        val bukL = mData?.buk ?: mutableListOf()
        bukList.clear()
        for (i in bukL) {
            bukList.add(StoreBean("BUK", i, ""))
        }
        val khrL = mData?.khr ?: mutableListOf()
        khrList.clear()
        for (i in khrL) {
            khrList.add(StoreBean("KHR", i, ""))
        }
        val lakL = mData?.lak ?: mutableListOf()
        lakList.clear()
        for (i in lakL) {
            lakList.add(StoreBean("LAK", i, ""))
        }
        val brlL = mData?.brl ?: mutableListOf()
        brlList.clear()
        for (i in brlL) {
            brlList.add(StoreBean("BRL", i, ""))
        }
    }

    /**
     * Shared preset lists, one per currency. Only processCurrencyList refills them;
     * getStoreGoodsList and freshRate read them.
     */
    val cnyList = mutableListOf<StoreBean>()
    val molCreditList = mutableListOf<StoreBean>()
    val twdList = mutableListOf<StoreBean>()
    val usdList = mutableListOf<StoreBean>()
    val myrList = mutableListOf<StoreBean>()
    val idrList = mutableListOf<StoreBean>()
    val sgdList = mutableListOf<StoreBean>()
    val hkdList = mutableListOf<StoreBean>()
    val thbList = mutableListOf<StoreBean>()
    val vndList = mutableListOf<StoreBean>()
    val phpList = mutableListOf<StoreBean>()
    val bukList = mutableListOf<StoreBean>()
    val khrList = mutableListOf<StoreBean>()
    val lakList = mutableListOf<StoreBean>()
    val brlList = mutableListOf<StoreBean>()

    /**
     * The code id check comes first, so a 302 bean always gets molCreditList. Unlike freshRate,
     * this method has a CNY branch, and it sends unknown currencies to twdList where freshRate
     * uses myrList.
     */
    fun getStoreGoodsList(bean:PayTypeBean,currency:String):List<StoreBean>{
        return  when {
            bean.payTypeCodeId==302->molCreditList
            else -> {
                when (currency) {
                    "CNY" -> cnyList
                    "USD" -> usdList
                    "MYR" -> myrList
                    "SGD" -> sgdList
                    "HKD" -> hkdList
                    "IDR" -> idrList
                    "THB" -> thbList
                    "VND" -> vndList
                    "PHP" -> phpList
                    "BUK" -> bukList
                    "KHR" -> khrList
                    "LAK" -> lakList
                    "BRL" -> brlList
                    "TWD" -> twdList
                    else -> twdList
                }
            }
        }
    }


    /**
     * Replaced by each showPayDlg call; mCurrencyAdapter is assigned only for the Razer -1 and
     * UniPin cases. Reading either before assignment throws UninitializedPropertyAccessException.
     * freshRate and the custom-field touch listener depend on showPayDlg having set mStoreAdapter.
     */
    lateinit var mCurrencyAdapter: CurrencyTypeAdapter
    lateinit var mStoreAdapter: StoreAdapter

    /**
     * Back and outside touches are disabled, so the cancel button or an item tap are the only ways
     * out. Cancel clears mPayTypeDialog, so this list cannot reappear. An item tap hides the list
     * but keeps the field, so the amount dialog's dismiss listener can show it again.
     */
    fun showPayTypeDlg(activity: Activity,layoutInflater: LayoutInflater,localPayType: Int) {

        val binding = DlgStorePaytypeListBinding.inflate(layoutInflater,null,false)
        val dlgView = binding.root
        val dlg = Dialog(activity, R.style.ActionSheetDialogStyle)
        dlg.setCanceledOnTouchOutside(false)
        dlg.setCancelable(false)
        //标题,执行cancel命令
        binding.tvStoreDlgTitle.text = getDlgTitle(localPayType)
        binding.tvStoreDlgCancel.setOnClickListener {
            dlg.dismiss()
            mPayTypeDialog = null
        }

        binding.storeDlgRlv.layoutManager = LinearLayoutManager(activity)
        // instance is this same object, since only one exists.
        val adapter = PayTypeAdapter(R.layout.dlg_item_paytype, instance.getDlgList(localPayType))
        binding.storeDlgRlv.adapter = adapter
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            if (item is PayTypeBean) {
                mPayTypeDialog?.dismiss()
                showPayDlg(activity, layoutInflater, item)
            }
        }

        dlg.setContentView(dlgView)
        // Without a window the dialog is neither shown nor stored in mPayTypeDialog.
        val dlgWindow = dlg.window ?: return
        // Anchors the dialog at the bottom at full screen width; showPayDlg repeats the same
        // window setup.
        dlgWindow.setGravity(Gravity.BOTTOM)
        val lp = dlgWindow.attributes
        lp.y = 0
        lp.horizontalMargin = 0f
        val screenW = ScreenUtils.getScreenWidth()
        lp.width = screenW
        dlgWindow.attributes = lp
        dlg.show()
        mPayTypeDialog = dlg
    }

    /**
     * Shows a fixed 325 by 250 dp notice that cannot be cancelled by back or outside touch. Both
     * buttons only dismiss it, and nothing is stored or posted, so the caller cannot tell which
     * one was tapped.
     */
    fun showRequestDlg(activity: Activity,layoutInflater: LayoutInflater) {

        val binding = DlgStorePaypalRiskBinding.inflate(layoutInflater,null,false)
        val dlgView = binding.root
        dlgView.layoutParams = ConstraintLayout.LayoutParams(SizeUtils.dp2px(325f), SizeUtils.dp2px(250f))
        val dlg = Dialog(activity, R.style.ActionSheetDialogStyle)
        binding.tvSure.setOnClickListener {
            dlg.dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dlg.dismiss()
        }


        dlg.setCanceledOnTouchOutside(false)
        dlg.setCancelable(false)
        dlg.setContentView(dlgView)
        dlg.show()
    }

    /**
     * GASH, Razer, MyCard and GASH_DX open the sub-channel list with dialog codes 2, 3, 1 and 4.
     * The other listed types open the amount dialog directly. A payType that matches no branch
     * does nothing.
     */
    fun onPayTypeChoose(activity: Activity,layoutInflater: LayoutInflater,bean: PayTypeBean){
        when (bean.payType) {
            PT_GASH->showPayTypeDlg(activity, layoutInflater, 2)
            PT_RAZER ->showPayTypeDlg(activity, layoutInflater, 3)
            PT_MYCARD ->showPayTypeDlg(activity, layoutInflater, 1)
            PT_GASH_DX->showPayTypeDlg(activity, layoutInflater, 4)

            PT_UNIPIN->showPayDlg(activity, layoutInflater, bean)
            PT_PAYPAL->showPayDlg(activity, layoutInflater, bean)
            PT_ALIPAY->showPayDlg(activity, layoutInflater, bean)
            PT_WECHAT->showPayDlg(activity, layoutInflater, bean)
            PT_WECHAT_H5->showPayDlg(activity, layoutInflater, bean)
            PT_UNION ->showPayDlg(activity, layoutInflater, bean)
        }
    }

    /**
     * Read by setRecommendText. Inside showPayDlg a local val of the same name shadows it.
     */
    var data:StoreDataBean?=null

    /**
     * Text without any '#' adds nothing, even when it is not empty. Views are appended without
     * clearing ll, so a second call adds a second set.
     */
    fun setRecommendText(context: Context,ll: LinearLayout){
        val str = data?.recommend_text ?: ""
        if (str.isNotEmpty() && str.contains("#")) {
            val arr = str.split("#")
            for (s in arr) {
                val textView = TextView(context)
                textView.setTextColor(Color.parseColor("#333333"))
                textView.paint.isFakeBoldText=true
                textView.textSize = 13f
                // For example, "Get (10%) more" becomes Get <font color="#278dff">10%</font> more:
                // Html.fromHtml shows the part inside the brackets in blue and drops the brackets.
                val value = s.replace("(","<font color=\"#278dff\">")
                    .replace(")","</font>")
                textView.text = Html.fromHtml(value)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.bottomMargin = SizeUtils.dp2px(6f)
                textView.layoutParams = layoutParams
                ll.addView(textView)
            }
        }
    }

    /*
    * 金额输入弹框
    * */
    var currentPayTypeBean:PayTypeBean?=null
    /**
     * Index of the preset that is preselected in each new amount dialog and after each currency
     * switch. When the current list is shorter than this, the amount becomes 0.
     */
    var defaultIndex = 0
    /**
     * While false, the text watcher ignores every edit; the touch listener sets it to true and
     * taps in either grid set it back to false.
     */
    var isCustom = false
    /**
     * The amount last given to processAmount, in the selected currency before conversion.
     */
    var mAmount = 0
    /**
     * These view fields belong to the open amount dialog and are nulled when it is dismissed.
     * After that, processAmount and freshRate skip all view updates through their safe calls.
     */
    var mCustomET: EditText? = null
    var mQMUIBtnRecharge: QMUIRoundButton? = null
    var mTvAmount1: TextView? = null
    var mTvAmount2: TextView? = null
    var mTvAmount3: TextView? = null
    var mTRPayDay: TableRow? = null
    var mTvPayDay: TextView? = null
    var mTvAward: TextView? = null
    var mCurrencyText1: TextView? = null
    var mCurrencyText2: TextView? = null
    var mCurrencyText3: TextView? = null
    var mTvAmountDaibi: TextView? = null
    var mTvAmountDaibi2: TextView? = null

    var isGashLoading = false
    /**
     * Order matters here: the bean and currency are set first, then the views are wired, the
     * default preset goes through processAmount, and only then is the dialog shown and stored.
     */
    fun showPayDlg(activity: Activity, layoutInflater: LayoutInflater, bean: PayTypeBean) {

        // Assigned before the early return, so it holds the bean on both paths.
        currentPayTypeBean = bean

        // This compares the code id with PT_GASH_DX (301). Any bean whose payTypeCodeId is 301
        // therefore posts the purchase event at once, with no dialog, and leaves mAmount,
        // mCurrency and mCurrentRate as they were.
        if (bean.payTypeCodeId == PT_GASH_DX) {
            recharge()
            return
        }

        // Must run before the labels and the preset list below are set up, because both read
        // mCurrency.
        setCurrency(bean)

        val binding = DlgStorePayPageBinding.inflate(layoutInflater,null,false)
        val dlgView = binding.root
        val dlg = Dialog(activity, R.style.ActionSheetDialogStyle)

        // Only UnionPay shows the bank-card link, which opens JPMyBankCardActivity on top of this
        // dialog.
        if (bean.payType == PT_UNION) {
            binding.tvStoreBank.visibility = View.VISIBLE
            binding.tvStoreBank.setOnClickListener {
                JPMyBankCardActivity.launch(activity)
            }
        } else {
            binding.tvStoreBank.visibility = View.GONE
        }



        // Back and outside touches are disabled, so the back arrow is the way out, and every
        // dismissal runs the listener below.
        dlg.setCanceledOnTouchOutside(false)
        dlg.setCancelable(false)
        // Nulling the view fields stops later processAmount calls from writing into a closed
        // layout. Re-showing mPayTypeDialog takes the user back to the sub-channel list when one
        // was open; when the field is null, nothing happens.
        dlg.setOnDismissListener {
            mAmountDialog = null
            mCustomET = null
            mQMUIBtnRecharge = null
            mTvAmount1 = null
            mTvAmount2 = null
            mTvAmount3 = null
            mTvPayDay = null
            mTRPayDay = null
            mTvAward = null
            mCurrencyText1 = null
            mCurrencyText2 = null
            mCurrencyText3 = null
            mTvAmountDaibi = null
            mTvAmountDaibi2 = null
            mPayTypeDialog?.show()
        }

        // Sets only the starting visibility; afterwards processAmount switches between this hint
        // and the award row.
        if (isPayDay){
            binding.tvPayDay1.visibility = View.VISIBLE
        }else{
            binding.tvPayDay1.visibility = View.GONE
        }



        mCustomET = binding.etCustomNum
        mCurrencyText1 = binding.tvCurrency
        mCurrencyText2 = binding.tvRight2
        mCurrencyText3 = binding.tvCurrency1

        mTvAward = binding.tvPercent
        mTRPayDay = binding.trPayDay
        mTvPayDay = binding.tvPayDay1
        mTvAmountDaibi=binding.tvDaibi
        mTvAmountDaibi2=binding.tvDaibi1

        mTvAmount1 = binding.tvAmount
        mTvAmount2 = binding.tvRight1
        mTvAmount3 = binding.tvAmount1
        mQMUIBtnRecharge = binding.qmuiBtnRecharge
        mCurrencyText1?.text = mCurrency
        mCurrencyText2?.text = mCurrency
        mCurrencyText3?.text = mCurrency


        binding.etCustomNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {

                // The preset and currency click handlers call setText("") before they clear
                // isCustom. That edit still passes this check and gives processAmount(0), which
                // their own later steps then replace.
                if (!isCustom) {
                    return
                }
                val text = binding.etCustomNum.text
                if (text != null) {
                    // Moves the cursor back to the end of the text after each edit.
                    Selection.setSelection(text, text.length)
                }
                // For example, "  12 " moves start from 0 to 2 and then end from 4 to 3, which
                // gives "12". Text made only of blanks ends with start past end, so the result is
                // empty.
                val s: String = editable.toString()
                var start = 0
                var end = s.length - 1
                var iswritespace = false
                while (start <= end) {
                    val c = if (!iswritespace) s[start] else s[end]
                    if (c <= ' ') { //如果是空字符
                        if (iswritespace) {
                            //如果是结尾的空字符，则去掉
                            end--
                        } else {
                            //如果是字符串前面的空字符，则去掉
                            start++
                        }
                    } else {
                        //找到开头的非空字符后转去检查结尾，结尾也找到则结束
                        if (!iswritespace) iswritespace = true else break
                    }
                }
                val result: String = s.subSequence(start, end + 1).toString()

                // A lone "0" is wiped out. The empty text re-enters this watcher and sets the
                // amount to 0.
                if ("0" == result) {
                    binding.etCustomNum.setText("")
                    return
                }
                if (result.isNotEmpty()) {
                    if (!isCustom) {
                        isCustom = true
                    }
                    // Text that does not parse as an Int counts as 0.
                    processAmount(result.toIntOrNull() ?: 0)
                } else {
                    binding.etCustomNum.isCursorVisible = false
                    if (isCustom) {
                        processAmount(0)
                    }
                }
            }
        })
        // Runs for every touch event and returns true, which consumes it, so the EditText's own
        // touch handling does not run and the keyboard is opened here instead. It switches to
        // custom mode: -1 matches no preset index, and an empty field sets the amount to 0.
        binding.etCustomNum.setOnTouchListener { _, event ->
            binding.etCustomNum.isCursorVisible = true
            KeyboardUtils.showSoftInput(binding.etCustomNum)
            binding.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_orange)
            isCustom = true
            CURRENT_ITEM = -1
            mStoreAdapter.notifyDataSetChanged()

            val value = binding.etCustomNum.text.toString()
            if (value.trim { it <= ' ' }.isEmpty()) {
                processAmount(0)
            }
            true
        }


        binding.tvStoreDlgTitle1?.setText(bean.name)
        // Hides the keyboard and posts the purchase event; the dialog stays open.
        binding.qmuiBtnRecharge?.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomNum)
            recharge()
        }

        binding.ivStoreDlgBack?.setOnClickListener { dlg.dismiss() }

        when {
            // Only a Razer bean with payTypeCodeId -1 gets the currency grid. The 301 and 302
            // sub-channels keep the MYR that setCurrency chose.
            bean.payType == PT_RAZER -> {
                if (bean.payTypeCodeId == -1) {
                    binding.tvMolT1.visibility = View.VISIBLE
                    binding.rlvMol.visibility = View.VISIBLE

                    CURRENT_CURRENCY_POSITION = 0
                    binding.rlvMol.layoutManager = GridLayoutManager(activity, 4)
                    mCurrencyAdapter = CurrencyTypeAdapter(R.layout.dlg_item_currency, getCurrencyList())


                    binding.rlvMol.adapter = mCurrencyAdapter
                    // A tap leaves custom mode, stores the new currency, updates the three labels
                    // and calls freshRate. freshRate swaps the preset list and rate and applies
                    // defaultIndex again.
                    mCurrencyAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                        val item = adapter.data[position]
                        CURRENT_CURRENCY_POSITION = position
                        mCurrencyAdapter.notifyDataSetChanged()
                        binding.etCustomNum.setText("")
                        binding.etCustomNum.isCursorVisible = false
                        KeyboardUtils.hideSoftInput(binding.etCustomNum)
                        binding.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_gray)
                        isCustom = false
                        if (item is String) {
                            mCurrency = item
                            mCurrencyText1?.text = mCurrency
                            mCurrencyText2?.text = mCurrency
                            mCurrencyText3?.text = mCurrency
                            freshRate()
                        }
                    }
                } else {
                    binding.tvMolT1.visibility = View.GONE
                    binding.rlvMol.visibility = View.GONE
                }

            }
            bean.payType == PT_UNIPIN->{
                binding.tvMolT1.visibility = View.VISIBLE
                binding.rlvMol.visibility = View.VISIBLE

                // Matches the MYR that setCurrency chose for UniPin, because getCurrencyListUP
                // holds MYR at index 2.
                CURRENT_CURRENCY_POSITION = 2
                binding.rlvMol.layoutManager = GridLayoutManager(activity, 4)
                mCurrencyAdapter = CurrencyTypeAdapter(R.layout.dlg_item_currency, getCurrencyListUP())

                binding.rlvMol.adapter = mCurrencyAdapter
                // Handles taps the same way as the Razer grid, but over getCurrencyListUP.
                mCurrencyAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val item = adapter.data[position]
                    CURRENT_CURRENCY_POSITION = position
                    mCurrencyAdapter.notifyDataSetChanged()
                    binding.etCustomNum.setText("")
                    binding.etCustomNum.isCursorVisible = false
                    KeyboardUtils.hideSoftInput(binding.etCustomNum)
                    binding.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_gray)
                    isCustom = false
                    if (item is String) {
                        mCurrency = item
                        mCurrencyText1?.text = mCurrency
                        mCurrencyText2?.text = mCurrency
                        mCurrencyText3?.text = mCurrency
                        freshRate()
                    }
                }
            }
            else -> {
                binding.tvMolT1.visibility = View.GONE
                binding.rlvMol.visibility = View.GONE
            }
        }

        /*
        * 预选金额
        * */
        CURRENT_ITEM = defaultIndex
        // CURRENT_ITEM was set to defaultIndex just before this, so the highlighted preset is the
        // one processAmount receives below.
        binding.storeAmountDlgRlv.layoutManager = GridLayoutManager(activity, 4)

        // A copy, so the adapter does not hold the shared list that processCurrencyList clears;
        // freshRate later hands the shared lists over directly.
        val storeBeanList= mutableListOf<StoreBean>()
        storeBeanList.addAll(getStoreGoodsList(bean,mCurrency))
        mStoreAdapter = StoreAdapter(R.layout.item_grid_store, storeBeanList)

        binding.storeAmountDlgRlv.adapter = mStoreAdapter
        // A preset tap leaves custom mode and passes that preset's amount to processAmount.
        // Because this runs last, it replaces the 0 produced by the setText("") call.
        mStoreAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            CURRENT_ITEM = position
            mStoreAdapter.notifyDataSetChanged()
            binding.etCustomNum.setText("")
            binding.etCustomNum.isCursorVisible = false
            KeyboardUtils.hideSoftInput(binding.etCustomNum)
            binding.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_gray)
            isCustom = false
            if (item is StoreBean) {
                processAmount(item.amount)
            }
        }

        //默认选择金额!

        val data = mStoreAdapter.getItem(defaultIndex)
        // getItem gives null when defaultIndex is outside the list, for example when the list is
        // empty before processCurrencyList has run, and the amount is then 0. The local data
        // shadows the field of the same name.
        processAmount(data?.amount ?: 0)




        dlg.setContentView(dlgView)
        // Without a window, the dialog is neither shown nor stored, although its views are already
        // in the fields and processAmount has already run.
        val dlgWindow = dlg.window ?: return
        dlgWindow.setGravity(Gravity.BOTTOM)
        val lp = dlgWindow.attributes
        lp.y = 0
        lp.horizontalMargin=0f
        val screenW = ScreenUtils.getScreenWidth()
        lp.width = screenW
        dlgWindow.attributes = lp
        dlg.show()
        // Stored only after show, so destroyDialogs called earlier finds nothing to dismiss.
        mAmountDialog = dlg

    }

    /**
     * The event is built with no arguments. The user's choice stays in currentPayTypeBean,
     * mAmount, mCurrency and mCurrentRate.
     */
    private fun recharge() {
        EventBus.getDefault().post(PurchaseEvent())
    }

    /**兑换比例*/
    var mRateTwd = 0f
    /**
     * processAmount multiplies an amount in the matching currency by its rate. Every rate stays 0
     * until initRates receives a non-null bean.
     */
    var mRateUsd= 0f
    var mRateMyr = 0f
    var mRateSgd = 0f
    var mRateVnd = 0f
    var mRateThb = 0f
    var mRateIdr = 0f
    var mRateHkd = 0f
    var mRatePhp = 0f
    var mRateBuk = 0f
    var mRateKhr = 0f
    var mRateLak = 0f
    var mRateBnd = 0f
    var mRateBrl = 0f

    /**
     * A null bean keeps every current rate, while a null field sets its rate to 0, so amounts in
     * that currency show 0.00. mCurrentRate is not refreshed here, so an open dialog keeps the
     * rate it already took.
     */
    fun initRates(bean:RateBean?){
        bean?.let {
            mRateTwd = it.TWDCNY ?: 0f
            mRateUsd = it.USDCNY ?: 0f
            mRateMyr = it.MYRCNY ?: 0f
            mRateSgd = it.SGDCNY ?: 0f
            mRateVnd = it.VNDCNY ?: 0f
            mRateThb = it.THBCNY ?: 0f
            mRateIdr = it.IDRCNY ?: 0f
            mRateHkd = it.HKDCNY ?: 0f
            mRatePhp = it.PHPCNY ?: 0f
            mRateBuk = it.BUKCNY ?: 0f
            mRateKhr = it.KHRCNY ?: 0f
            mRateLak = it.LAKCNY ?: 0f
            mRateBnd = it.BNDCNY ?: 0f
            mRateBrl = it.BRLCNY ?: 0f
        }
    }

    /**
     * A known paytypeCodeId takes priority over paytype. A null or unlisted code id falls through
     * to paytype. A null paytype becomes 1, which, like any unlisted type, gives the Alipay bean.
     * Only PT_RAZER passes true as the fifth argument.
     */
    fun getPayTypeBean(arr: PayRecommendArr): PayTypeBean {
        // Only exactly 1 counts as success; null is read as 0.
        val isSuccess = (arr.isSuccessPay ?: 0) == 1
        return when (arr.paytypeCodeId ?: 0) {
            1 -> PayTypeBean(R.string.recharge_type1_1, R.mipmap.ic_point_card, PT_MYCARD, 1, false, isSuccess, false)
            2 -> PayTypeBean(R.string.recharge_type1_2, R.mipmap.ic_vip, PT_MYCARD, 2, false, isSuccess, false)
            6 -> PayTypeBean(R.string.recharge_type1_6, R.mipmap.ic_e_cash_bag, PT_MYCARD, 6, false, isSuccess, false)
            28 -> PayTypeBean(R.string.recharge_type1_28, R.mipmap.ic_visa, PT_MYCARD, 28, false, isSuccess, false)
            60 -> PayTypeBean(R.string.recharge_type8_60, R.mipmap.ic_store_dlg_mol_credit_card, PT_WECHAT_H5, 60, false, isSuccess, false)
            206 -> PayTypeBean(R.string.recharge_type3_44, R.mipmap.ic_visa, PT_GASH, 206, false, isSuccess, false)
            208 -> PayTypeBean(R.string.recharge_type3_61, R.mipmap.ic_store_dlg_gash, PT_GASH, 208, false, isSuccess, false)
            201 -> PayTypeBean(R.string.recharge_type3_42, R.mipmap.ic_point_card_gash, PT_GASH, 201, false, isSuccess, false)
            202 -> PayTypeBean(R.string.recharge_type3_43, R.mipmap.ic_e_cash_bag_gash, PT_GASH, 202, false, isSuccess, false)
            301 -> PayTypeBean(R.string.recharge_type8_2, R.mipmap.ic_store_dlg_mol_direct_top_up, PT_RAZER, 301, false, isSuccess, false)
            302 -> PayTypeBean(R.string.recharge_type8_60, R.mipmap.ic_store_dlg_mol_credit_card, PT_RAZER, 302, false, isSuccess, false)
            211 -> PayTypeBean(R.string.recharge_type3_64, R.mipmap.ic_store_dlg_gash, PT_GASH, 211, false, isSuccess, false)
            212 -> PayTypeBean(R.string.recharge_type3_66, R.mipmap.ic_store_dlg_gash, PT_GASH, 212, false, isSuccess, false)
            213 -> PayTypeBean(R.string.recharge_type3_65, R.mipmap.ic_store_dlg_gash, PT_GASH, 213, false, isSuccess, false)
            else -> {
                //没有子渠道时按支付类型生成
                when (arr.paytype ?: 1) {
                    PT_UNION -> PayTypeBean(R.string.union, R.mipmap.ic_store_dlg_union, PT_UNION, 0, false, isSuccess, false)
                    PT_UNIPIN -> PayTypeBean(R.string.unipin, R.mipmap.ic_store_dlg_unipin, PT_UNIPIN, 0, false, isSuccess, false)
                    PT_GASH_DX -> PayTypeBean(R.string.recharge_type3E, R.mipmap.ic_store_dlg_gash, PT_GASH_DX, 0, false, isSuccess, false)
                    PT_WECHAT -> PayTypeBean(R.string.recharge_type6, R.mipmap.ic_store_dlg_wechat, PT_WECHAT, 0, false, isSuccess, false)
                    PT_MYCARD -> PayTypeBean(R.string.recharge_type1E, R.mipmap.ic_store_dlg_mycard, PT_MYCARD, 0, false, isSuccess, false)
                    PT_PAYPAL -> PayTypeBean(R.string.recharge_type2, R.mipmap.ic_store_dlg_paypal, PT_PAYPAL, 0, false, isSuccess, false)
                    PT_GASH -> PayTypeBean(R.string.recharge_type3, R.mipmap.ic_store_dlg_gash, PT_GASH, 0, false, isSuccess, false)
                    PT_RAZER -> PayTypeBean(R.string.recharge_type8, R.mipmap.ic_store_dlg_mol_icon, PT_RAZER, 0, true, isSuccess, false)
                    PT_WECHAT_H5 -> PayTypeBean(R.string.recharge_type_wechath5, R.mipmap.ic_store_dlg_wechat, PT_WECHAT_H5, 0, false, isSuccess, false)
                    else -> PayTypeBean(R.string.recharge_typeAliPay, R.mipmap.ic_top_up_alipay, PT_ALIPAY, 0, false, isSuccess, false)
                }
            }
        }
    }

    /**
     * Called after a currency-grid tap has updated mCurrency. For example, IDR with defaultIndex 0
     * allows 7 characters, loads idrList into the grid, uses mRateIdr and passes the amount of the
     * first IDR preset to processAmount.
     */
    fun freshRate() {
        // Reset to 5 on every call so that the 7-character limit from IDR or VND does not carry
        // over. Assigning the array replaces any filters the field had before.
        mCustomET?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
        // Selecting a new currency snaps the highlight back to the preset at defaultIndex and
        // discards any custom entry. A currency with no preset at defaultIndex gives an amount of
        // 0, as the dialog's default preset does.
        CURRENT_ITEM = defaultIndex
        var amount = 0
        // uppercase makes "usd" match USD. CNY, and any other code without a branch, falls to the
        // MYR branch.
        when (mCurrency.uppercase(Locale.getDefault())) {
            "USD" -> {
                amount = usdList.getOrNull(defaultIndex)?.amount ?: 0
                mCurrentRate = mRateUsd
                mStoreAdapter.setData(usdList)
            }
            "MYR" -> {
                amount = myrList.getOrNull(defaultIndex)?.amount ?: 0
                mCurrentRate = mRateMyr
                mStoreAdapter.setData(myrList)
            }
            "SGD" -> {
                amount = sgdList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(sgdList)
                mCurrentRate = mRateSgd
            }
            "HKD" -> {
                amount = hkdList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(hkdList)
                mCurrentRate = mRateHkd
            }
            "THB" -> {
                amount = thbList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(thbList)
                mCurrentRate = mRateThb
            }
            "IDR" -> {
                mCustomET?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
                amount = idrList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(idrList)
                mCurrentRate = mRateIdr
            }
            "VND" -> {
                mCustomET?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
                amount = vndList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(vndList)
                mCurrentRate = mRateVnd
            }
            "PHP" -> {
                amount = phpList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(phpList)
                mCurrentRate = mRatePhp
            }
            "BUK" -> {
                amount = bukList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(bukList)
                mCurrentRate = mRateBuk
            }
            "KHR" -> {
                amount = khrList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(khrList)
                mCurrentRate = mRateKhr
            }
            "LAK" -> {
                amount = lakList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(lakList)
                mCurrentRate = mRateLak
            }
            "BRL" -> {
                amount = brlList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(brlList)
                mCurrentRate = mRateBrl
            }
            "TWD" -> {
                amount = twdList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(twdList)
                mCurrentRate = mRateTwd
            }
            else -> {
                amount = myrList.getOrNull(defaultIndex)?.amount ?: 0
                mStoreAdapter.setData(myrList)
                mCurrentRate = mRateMyr
            }
        }

        // The amount is applied after mCurrentRate has been set, so the converted figure uses the
        // new rate.
        processAmount(amount)
    }

    /**
     * Stores the amount, writes it into three labels and shows the converted, formatted figure.
     * For example, 400 at rate 0.25 converts to 100.0 and is shown as "100.00"; with isPayDay set,
     * this meets the threshold, so the hint is hidden and the award row is filled from
     * PayDayLimitHelper. 300 would give 75.0 and show the hint instead.
     */
    fun processAmount(value: Int) {
        mAmount = value
        // Float multiply: with an unloaded rate of 0, every amount converts to 0.
        val converted = value * mCurrentRate
        mTvAmount1?.text = value.toString()
        mTvAmount2?.text = value.toString()
        mTvAmount3?.text = value.toString()
        mTvAmountDaibi?.text = getNumberString(converted.toDouble())
        // When isPayDay is false, neither the hint nor the award row is touched.
        if (isPayDay) {
            if (converted >= 100f) {
                mTvPayDay?.visibility = View.GONE
                mTRPayDay?.visibility = View.VISIBLE
                mTvAward?.text = PayDayLimitHelper.getRate(isVip, converted).toString()
                mTvAmountDaibi2?.text = PayDayLimitHelper.calc(isVip, converted).toString()
            } else {
                mTvPayDay?.visibility = View.VISIBLE
                mTRPayDay?.visibility = View.GONE
            }
        }
    }

    /**
     * Two decimals with grouping in the default locale's symbols, for example "1,234.50" for
     * 1234.5 in an English locale. isRate switches to five decimals, and DecimalFormat rounds
     * half-even by default.
     */
    private fun getNumberString(num: Double, isRate: Boolean = false): String {
        val pattern =
                if (isRate) {
                    "#,##0.00000"
                } else {
                    "#,##0.00"
                }
        return DecimalFormat(pattern).format(num)
    }

}
