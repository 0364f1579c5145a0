/*
 * Runs the launch flow of the app: it shows a splash image scaled to the screen width, then waits
 * for the user to accept the privacy policy before any further initialisation. Consent is stored
 * in MMKV, so the dialog only appears until the user agrees. After consent, goOnInit prefetches
 * caches, starts the third-party SDKs and calls nextStep, which picks either an audit
 * (store-review) page or the normal path to MainActivity. The normal path waits 2 s, requests
 * splash data and ad control, and schedules a 10 s fallback start of MainActivity. All delayed
 * work shares mHandler and the two timers, and cancelAll or onDestroy clears them.
 */
package com.sy277.app.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.config.AppConfig
import com.sy277.app.config.Constants
import com.sy277.app.config.WxControlConfig
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.splash.MarketInitVo
import com.sy277.app.core.data.model.splash.SplashVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.tool.utilcode.ScreenUtils
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app.core.view.splash.AppStyleHelper
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.core.vm.splash.SplashViewModel
import com.sy277.app.utils.cache.ACache
import com.sy277.app.widget.CountDownTimerCopyFromAPI26
import com.sy277.app1.AppModel
import com.sy277.app1.PrivacyDialogHelper
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v23.CanExitPrivacyDialog
import com.tencent.mmkv.MMKV

/**
 * Subclasses supply the splash image view, its drawable resource, the countdown text id and
 * flSplash. The view model type is nullable, and initViews creates a SplashViewModel if none was
 * injected.
 */
abstract class BaseSplashActivity : BaseActivity<SplashViewModel?>() {
    /**
     * Duration in milliseconds of the timer that showSplash starts.
     */
    private var mSplashTime: Int = 0

    /**
     * 是否是第三方SDK启动App
     */
    private var isFromSDK: Boolean = false

    /**
     * Launch intent; onNewIntent replaces it, and startMainActivity copies its extras onto the
     * intent that opens MainActivity.
     */
    private var targetIntent: Intent? = null

    abstract val splashImage: ImageView?

    abstract val imageResId: Int

    /**
     * Id of the TextView that setCountDown looks up, styles and makes tappable to skip the
     * countdown.
     */
    abstract val countDownTextId: Int

    /**
     * 广告服务器
     */
    open var adPlatform: String = "official"

    /**
     * Base address of the custom audit check; getMarketInit appends "&channel=" plus the build
     * channel id when auditApi is 1.
     */
    open val auditUrl: String?
        get() = "https://d1.sample.example/api/channel/api.php?api=read"

    open val auditClass: Class<*>?
        get() =//审核状态去的页面
            MainActivity::class.java

    open val customAuditClass: Class<*>?
        get() =//自定义审核状态去的页面
            MainActivity::class.java

    /**
     * Stays as laid out until goOnInit makes it visible, which happens only after privacy consent.
     */
    abstract val flSplash: View

    /**
     * MMKV key that holds 1 once a market check returned status 1, so marketInit skips the request
     * on later launches.
     */
    private val spMarketInit = "SP_MARKET_INIT"

    /**
     * 0 selects get277MarketInit and 1 selects the custom URL check in getMarketInit.
     */
    open var auditApi: Int = 1
    /**
     * nextStep checks debugAudit before audit; when both are false the app takes goMain.
     */
    open var debugAudit: Boolean = false
    open var audit: Boolean = false

    override fun getStateEventKey(): Any {
        return Constants.EVENT_KEY_SPLASH
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        targetIntent = getIntent()
        // The extra defaults to the field's current value, false, so a missing extra leaves the
        // app treated as not started by an SDK.
        isFromSDK = if (targetIntent == null) false else targetIntent!!.getBooleanExtra("isFromSDK", isFromSDK)
        super.onCreate(savedInstanceState)
        // Logs the milliseconds elapsed since AppConfig.TIME_STAMP.
        Logger.e("App ：" + (System.currentTimeMillis() - AppConfig.TIME_STAMP) + "ms")
        //清除新版本更新标识
        MMKV.defaultMMKV().removeValueForKey("NEW_VERSION_UPDATE")
    }

    /**
     * Builds throwaway view models on the application context so their cache requests outlive this
     * activity; it is called only after consent.
     */
    private fun cacheRecommendData() {
        BtGameViewModel(BaseApp.mInstance).getCacheRecommendData()
        GameViewModel(BaseApp.mInstance).getCacheVideoList()
        BtGameViewModel(BaseApp.mInstance).getNoNeedSplitApkGameList()
    }

    /**
     * Keeps the newest intent so the extras forwarded to MainActivity come from it.
     */
    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        targetIntent = intent
    }

    fun bindView() {
        setSplashImage()
    }

    override fun getS(resId: Int): String {
        return resources.getString(resId)
    }


    /**
     * Open so subclasses can change the request; it does nothing while mViewModel is null.
     */
    open fun getNetworkData() {
        if (mViewModel != null) {
            mViewModel!!.getNetWorkData()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        showSuccess()

        if (mViewModel == null) {
            mViewModel = SplashViewModel(BaseApp.mInstance)
        }

        bindView()

        // A true flag means consent was already given on an earlier run, so initialisation
        // continues without a dialog.
        if (MMKV.defaultMMKV().decodeBool("DIALOG_USER_PRIVACY_POLICY", false)) {
            //代表 隐私政策已经同意了。。。开始初始化
            goOnInit()
        } else {
            //首次安装 允许申请权限的时候
            runOnUiThread {
                // Builds with update id "7" use a dialog that can exit the app; all other builds
                // use PrivacyDialogHelper.
                if(AppBuildConfig.APP_UPDATE_ID != "7") {
                    PrivacyDialogHelper().showPrivacyDialog(this@BaseSplashActivity) {
                        MMKV.defaultMMKV().encode("DIALOG_USER_PRIVACY_POLICY", true)
                        goOnInit()
                    }
                }else{
                    CanExitPrivacyDialog(this,object :CanExitPrivacyDialog.ExitOrUseListener{
                        // Opens either the privacy policy or the user agreement, depending on
                        // isPrivacy.
                        override fun onClick(isPrivacy: Boolean) { PrivacyDialogHelper.showPolicy(this@BaseSplashActivity, isPrivacy) }
                        override fun onAction(isGoOnUse: Boolean) {
                            // Declining closes the app without storing the flag, so the dialog
                            // appears again on the next launch.
                            if (!isGoOnUse) { finish(); return }
                            MMKV.defaultMMKV().encode("DIALOG_USER_PRIVACY_POLICY", true)
                            goOnInit()
                        }
                    }).show()
                }
            }
        }
    }

    /**
     * Must run only after consent, because the caching, the device identifier and the SDK
     * initialisation below all come after the user agrees.
     */
    fun goOnInit() {
        //同意隐私政策后做一个缓存预拉取
        cacheRecommendData()

        //判断设备是否开启广告跟踪权限
        DeviceIdentifier.register(BaseApp.instance())
        // Both callbacks are empty, so the OAID result is not used here.
        DeviceID.getOAID(this, object : IGetter {
            override fun onOAIDGetComplete(result: String) {
            }

            override fun onOAIDGetError(error: Exception) {
            }
        })

        //隐私政策同意后，直接进入同意隐私政策操作
        AnalyticsHelper.onPrivacy(1)
        //第三方隐私政策同意后，直接进入同意隐私政策操作
        BaseApp.mInstance.doThirdPrivacyInit()
        flSplash.setVisibility(View.VISIBLE)
        nextStep()
    }

    /**
     * Example: debugAudit true opens auditClass with no modules; audit true runs the market check;
     * otherwise the normal main path runs.
     */
    private fun nextStep() {
        if (debugAudit) {
            goAuditMain(ArrayList())
        }else if (audit) {
            marketInit()
        } else {
            goMain()
        }
    }
    
    fun goMain() {
        waitDomain()
    }

    /**
     * Scales the drawable to the screen width while keeping its aspect ratio. Example: a 720×1280
     * drawable on a 1080 px screen gives 1280*1080/720 = 1920 px. Multiplying before dividing
     * keeps the integer result exact.
     */
    private fun setSplashImage() {
        val context = this@BaseSplashActivity
        val imageView = splashImage ?: return
        val drawable = ContextCompat.getDrawable(context, imageResId) ?: return
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        val sw = ScreenUtils.getScreenWidth(context)
        val resultH = h * sw / w //按屏幕宽度缩放后的高度
        val lp =
            FrameLayout.LayoutParams(sw, resultH)
        imageView.setLayoutParams(lp)
        imageView.setImageDrawable(drawable)
    }

    /**
     * Gives a fixed 2 s of splash time before any network work starts.
     */
    private fun waitDomain() {
        mHandler.postDelayed({ startApp() }, 2000)
    }

    /**
     * Marks the session as a normal (non-store) app, fires the data and ad requests, and schedules
     * mainRunnable as a 10 s fallback. startMainActivity removes that fallback through cancelAll.
     */
    private fun startApp() {
        MMKV.defaultMMKV().encode("IS_STORE_APP", false)
        getNetworkData()
        adInit()
        mHandler.postDelayed(mainRunnable, 10000)
    }


    /**
     * Drives the visible skip countdown created in setCountDown.
     */
    var countDownTimer: CountDownTimerCopyFromAPI26? = null
    /**
     * Timer started by showSplash when the splash response is valid.
     */
    private var countDownTimer2: CountDownTimer? = null
    private var mTvCountDown: TextView? = null
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * A single instance, so cancelAll can remove exactly the pending 10 s fallback.
     */
    private val mainRunnable = Runnable { startMainActivity() }

    /**
     * The second ad-control request, keyed by the application id, is made only for builds with
     * update id "30".
     */
    private fun adInit() {
        mViewModel!!.getAdControl(adPlatform)
        if (AppBuildConfig.APP_UPDATE_ID == "30") {
            mViewModel!!.getAdControl1(AppBuildConfig.APPLICATION_ID)
        }
    }


    /**
     * Acts only on SplashVo events. App-wide settings are written only when appInit is present, OK
     * and has data; otherwise earlier stored values stay in place.
     */
    override fun dataObserver() {
        super.dataObserver()
        val stateEvent =
            registerObserver(Constants.EVENT_KEY_SPLASH_DATA, SplashVo::class.java)
        stateEvent.observe(this, Observer { data: Any? ->
            if (data is SplashVo) {
                showSplash(data.splashBeanVo)

                val vo = data.appInit
                if (vo != null && vo.isStateOK && vo.data != null) {
                    WxControlConfig.wx_control = vo.data!!.wx_control
                    saveAppStyle(vo.data!!.theme)
                    saveMainPageFrame(vo.data!!.frame)
                    AppModel.frame = vo.data!!.frame
                    AppModel.extendMenu = vo.data!!.menu_extend.list
                    MMKV.defaultMMKV().encode("IS_CHINA_IP", vo.data!!.is_cn_ip == 1)
                    MMKV.defaultMMKV().encode("IS_CHINA_IP_INT", vo.data!!.is_cn_ip)
                    AppModel.isChinaIP = vo.data!!.is_cn_ip == 1
                    MMKV.defaultMMKV().encode("IS_VIDEO_OPEN", vo.data!!.video_open == 1)
                    // The server value 0 means downloads need login, so the stored boolean is its
                    // inverse: 0 gives true.
                    val needLogin = vo.data!!.unlogin_download_open == 0
                    MMKV.defaultMMKV().encode("unlogin_download_open", needLogin)
                    AppModel.isDownloadNeedLogin = needLogin
                }
            }
        })
    }

    /**
     * Used before leaving for MainActivity, so neither the fallback nor a timer can start it a
     * second time.
     */
    private fun cancelAll() {
        mHandler.removeCallbacks(mainRunnable)
        cancelCountDown1()
        cancelCountDown2()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending post, including the 2 s audit navigations and the 10
        // s fallback.
        mHandler.removeCallbacksAndMessages(null)
        cancelCountDown1()
        cancelCountDown2()
    }

    /**
     * The timer end, a skip tap and the fallback can each reach finish; the guard calls
     * super.finish only once.
     */
    override fun finish() {
        if (!this.isFinishing) {
            super.finish()
        }
    }

    /**
     * Counts down 4000 ms in 1 s ticks; the label reads "4s" at first, then shows each remaining
     * value cut down to whole seconds. The timer's end or a tap opens MainActivity; the tap
     * disables the label so a second tap does nothing.
     */
    fun setCountDown() {
        mTvCountDown = findViewById(countDownTextId)
        val countDownBackground = GradientDrawable()
        countDownBackground.setColor(Color.parseColor("#70000000"))
        // Gives a 30 dp corner radius in pixels.
        countDownBackground.cornerRadius = 30 * ScreenUtil.getScreenDensity(this)
        mTvCountDown?.background = countDownBackground
        mTvCountDown?.setTextColor(ContextCompat.getColor(this, R.color.white))
        val millSeconds: Long = 4000

        countDown(millSeconds)
        countDownTimer = object : CountDownTimerCopyFromAPI26(millSeconds, 1000L) {
            override fun onTick(millUntilFinished: Long) {
                countDown(millUntilFinished)
            }

            override fun onFinish() {
                startMainActivity()
            }
        }
        countDownTimer!!.start()
        mTvCountDown?.setOnClickListener {
            mTvCountDown?.isEnabled = false
            startMainActivity()
        }
    }

    fun cancelCountDown1() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * Copies every extra of targetIntent, including the "json" extra logged here, onto a fresh
     * intent for MainActivity.
     */
    fun startMainActivity() {
        cancelAll()

        val intent = Intent(this, MainActivity::class.java)
        if (targetIntent != null) {
            Logger.d(
                "SDK_TAG:SplashActivity---------json:" + targetIntent!!.getStringExtra("json")
            )
            intent.putExtras(targetIntent!!)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Reuses the caller's intent but forces MainActivity as its target; extras from targetIntent
     * overwrite keys of the same name.
     */
    fun startMainActivity(intent: Intent) {
        cancelAll()
        intent.setClass(this, MainActivity::class.java)
        if (targetIntent != null) {
            Logger.d(
                "SDK_TAG:SplashActivity---------json:" + targetIntent!!.getStringExtra("json")
            )
            intent.putExtras(targetIntent!!)
        }

        startActivity(intent)
        finish()
    }

    /**
     * Integer division drops the fraction, so 2999 ms shows "2s". mTvCountDown must have been set
     * by setCountDown before this runs.
     */
    fun countDown(millLeft: Long) {
        mTvCountDown!!.text = getString(R.string.tiaoguokong) + millLeft / 1000 + "s"
    }

    fun getCountDownTimer2(): CountDownTimer? {
        return countDownTimer2
    }

    fun setCountDownTimer2(countDownTimer: CountDownTimer?) {
        this.countDownTimer2 = countDownTimer
    }

    /**
     * Starts a timer with empty callbacks, only when the splash part of the response is OK;
     * cancelAll and onDestroy cancel it.
     */
    private fun showSplash(splashBeanVo: SplashVo.SplashBeanVo?) {
        if (splashBeanVo != null && splashBeanVo.isStateOK) {
            countDownTimer2 = object : CountDownTimer(mSplashTime.toLong(), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                }
            }.start()
        }
    }

    private fun cancelCountDown2() {
        if (countDownTimer2 != null) {
            countDownTimer2!!.cancel()
        }
    }

    /**
     * A null theme deletes the saved style; otherwise it passes the style both as Gson JSON and as
     * the object.
     */
    private fun saveAppStyle(dataBean: SplashVo.AppStyleVo.DataBean?) {
        if (dataBean == null) {
            AppStyleHelper.getInstance().removeAppStyleData(this)
        } else {
            val json = Gson().toJson(dataBean)
            AppStyleHelper.getInstance().handlerAppStyle(this, json, dataBean)
        }
    }

    /**
     * Writes the list as a JSON-style array, so [1,3,2] becomes "[1,3,2]" and an empty list
     * becomes "[]".
     */
    private fun saveMainPageFrame(frame: List<Int>) {
        val sb = StringBuilder()
        sb.append("[")
        for (i in frame.indices) {
            sb.append(frame[i])
            if (i != frame.size - 1) {
                sb.append(",")
            }
        }
        sb.append("]")
        ACache.get(this).put("APP_MAIN_PAGE_FRAME_JSON_KEY", sb.toString())
    }

    private fun marketInit() {
        val mmKV = MMKV.defaultMMKV()
        if (mmKV.decodeInt(spMarketInit, 0) == 1) {//请求后为1直接进入首页
            goMain()
        } else {
            getMarketInit()
        }
    }

    /**
     * Status 1 is stored so later launches go straight to goMain; status 0 opens the audit page
     * with the given modules, or none if the list is null; any other value takes neither action.
     */
    fun chooseGoMain(status_value: Int, indexModule: List<String>?) {
        if (status_value == 1) {//提审版本进入首页
            MMKV.defaultMMKV().encode(spMarketInit, status_value)
            goMain()
        } else if (status_value == 0) {//提审版本进入中间页
            var array: List<String> = ArrayList()
            if (indexModule != null) {
                array = indexModule
            }

           goAuditMain(array)
        }
    }


    /**
     * Flags the session as a store app, then after 2 s opens customAuditClass and closes the
     * splash.
     */
    fun goCustomAuditMain(){
        MMKV.defaultMMKV().encode("IS_STORE_APP", true)

        mHandler.postDelayed({
            startActivity(Intent(this,customAuditClass))
            this@BaseSplashActivity.finish()
        }, 2000)
    }

    /**
     * Flags the session as a store app, then after 2 s opens auditClass and closes the splash.
     */
    private fun goAuditMain(index_module:List<String>) {
        MMKV.defaultMMKV().encode("IS_STORE_APP", true)
        mHandler.postDelayed({
            val indexArray = arrayOfNulls<String>(index_module.size)
            for (i in index_module.indices) {
                indexArray[i] = index_module[i]
            }
            val intent = Intent(this, auditClass)

            startActivity(intent)
            this@BaseSplashActivity.finish()
        }, 2000)
    }

    private fun getMarketInit() {
        if (mViewModel != null) {
            if(auditApi==0) {
                //277自己的市场接口
                mViewModel!!.get277MarketInit(object :
                    OnBaseCallback<MarketInitVo>(){
                    override fun onSuccess(data: MarketInitVo?) {
                        if (data != null && data.isStateOK) {
                            if (data.data != null) {
                                chooseGoMain(
                                    data.data.status,
                                    data.data.index_module
                                )
                            }
                        }
                    }

                    // If the request fails, the audit page opens with modules "3" to "6".
                    override fun onFailure(message: String) {
                        super.onFailure(message)

                        val list = ArrayList<String>()
                        list.add("3")
                        list.add("4")
                        list.add("5")
                        list.add("6")
                        chooseGoMain(0, list)
                    }
                })
            }else if(auditApi==1){
                mViewModel!!.getCustomMarketInit(
                    auditUrl + "&channel=" + AppBuildConfig.CHANNEL_ID,
                    object :
                    OnBaseCallback<BaseResponseVo<String>>() {
                    // Only the string "1" leads to the normal main path; any other value opens the
                    // custom audit page, and a response that is not OK does neither.
                    override fun onSuccess(data: BaseResponseVo<String>) {
                        if (data.isStateOK) {
                            if (data.data == "1") {
                                goMain()
                            } else {
                                goCustomAuditMain()
                            }
                        }
                    }

                    // A failed check falls back to the custom audit page.
                    override fun onFailure(message: String?) {
                        super.onFailure(message)
                        goCustomAuditMain()
                    }
                })
            }
        }
    }
}
