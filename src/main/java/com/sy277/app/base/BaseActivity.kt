/*
 * Base activity that sets up each screen in a fixed order: the layout, then the view model from
 * the type argument, the ShareHelper and EventBus registration, then initViews and dataObserver,
 * and last the invite-data observer on the screen's LiveBus key. It keeps one blocking loading
 * dialog and dismisses it on destroy. Other helpers handle the title bar, login checks and jumps
 * given by the server.
 */
package com.sy277.app.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.mvvm.base.AbsViewModel
import com.mvvm.event.LiveBus
import com.google.gson.Gson
import com.sy277.app.R
import com.sy277.app.core.data.model.invite.InviteDataVo
import com.sy277.app.core.data.model.jump.AppJumpInfoBean
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.core.view.invite.ShareHelper
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.model.UserInfoModel
import me.yokeyword.fragmentation.SupportActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

/**
 * The app's activities: the layout of layoutId, the view model of the type argument, and the
 * app's events on EventBus.
 */
abstract class BaseActivity<T : AbsViewModel<*>?> : SupportActivity() {
    /**
     * Null when the type argument is not a concrete AbsViewModel subclass; see createViewModel.
     */
    @JvmField
    protected var mViewModel: T? = null
    /**
     * The dialog currently shown by loading, or null; loadingComplete clears it.
     */
    private var loadingDialog: Dialog? = null

    abstract val layoutId: Int

    /** Shares the invitation (the invite data from the server). */
    @JvmField
    protected var mShareHelper: ShareHelper? = null

    /**
     * Set by observeInviteData from a successful reply, just before setShareInvite is called.
     */
    @JvmField
    protected var inviteDataInfoVo: InviteDataVo.DataBean? = null

    /**
     * Null means the screen takes no invite data from LiveBus.
     */
    open fun getStateEventKey(): Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        mViewModel = createViewModel()
        mShareHelper = ShareHelper(this) { onShareSuccess() }
        // Registered here and unregistered in onDestroy, so events reach the screen only while it
        // exists.
        EventBus.getDefault().register(this)
        initViews(savedInstanceState)
        dataObserver()
        observeInviteData()
    }

    /**
     * The invite data the screen asks for under its state key (getShareData) is kept and shared;
     * what was posted before this screen was made is not.
     */
    private fun observeInviteData() {
        val stateEvent = registerObserver(getStateEventKey() ?: return, Any::class.java)
        // LiveData replays its latest value to a new observer; remembering that value lets the
        // observer skip it as stale.
        val before = stateEvent.value
        stateEvent.observe(this) { data ->
            if (data === before || data !is InviteDataVo) return@observe
            // Any reply ends the loading dialog, whether it succeeded or not.
            loadingComplete()
            if (data.isStateOK && data.data != null) {
                inviteDataInfoVo = data.data
                setShareInvite()
            } else {
                ToastT.error(this, data.msg)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): T? {
        var c: Class<*>? = javaClass
        while (c != null && c != BaseActivity::class.java) {
            val type = c.genericSuperclass
            if (type is ParameterizedType && type.rawType == BaseActivity::class.java) {
                // Only a concrete AbsViewModel subclass is used; a type variable or any other
                // class gives null. For example, class Home : BaseActivity<HomeVm>() finds HomeVm
                // at the first step.
                val arg = (type.actualTypeArguments[0] as? Class<*>)?.takeIf { AbsViewModel::class.java.isAssignableFrom(it) } ?: return null
                // ViewModelProvider scopes the view model to this activity, so the same instance
                // survives configuration changes.
                return ViewModelProvider(this)[arg as Class<AbsViewModel<*>>] as T
            }
            c = c.superclass
        }
        return null
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Dismisses any loading dialog so that it does not outlive the activity's window.
        loadingComplete()
        super.onDestroy()
    }

    open fun initViews(savedInstanceState: Bundle?) {
    }

    open fun dataObserver() {
    }

    /**
     * Returns LiveBus's stream for the key, created on first use and shared with every poster and
     * subscriber of that key.
     */
    fun <X> registerObserver(eventKey: Any, tClass: Class<X>): LiveData<X> = LiveBus.getDefault().subscribe(eventKey)

    open fun getS(resId: Int): String = resources.getString(resId)

    /**
     * Fills the screen's title bar (layout_common_title): the title, and back closes the screen.
     */
    fun initTitleBar(title: String) {
        findViewById<TextView>(R.id.tv_title)?.text = title
        findViewById<View>(R.id.iv_back)?.setOnClickListener { finish() }
    }

    /**
     * The screen's content is ready.
     */
    fun showSuccess() {
        loadingComplete()
    }

    fun loading() = loading(null)

    fun loading(msg: String?) {
        // At most one dialog: while one is showing, later calls change nothing, even with a
        // different message.
        if (loadingDialog?.isShowing == true) return
        loadingDialog = showLoadingDialog(this, msg)
    }

    fun loadingComplete() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * True when a user is logged in; else the login screen opens.
     */
    fun checkUserLogin(): Boolean {
        if (UserInfoModel.getInstance().isLogined) return true
        startActivity(Intent(this, LoginActivity::class.java))
        return false
    }

    /**
     * Follows a jump the server gave as json (an AppJumpInfoBean), e.g. the splash's.
     */
    fun appJumpAction(json: String?) {
        // Null json, or a reply that Gson reads as null, ends here; page types other than gameinfo
        // and url are ignored.
        val info = json?.let { Gson().fromJson(it, AppJumpInfoBean::class.java) } ?: return
        if (info.page_type == "gameinfo") {
            info.param?.let { FragmentHolderActivity.startFragmentInActivity(this, GameDetailInfoFragment.newInstance(it.gameid, it.game_type)) }
        } else if (info.page_type == "url") {
            BrowserActivity.newInstance(this, info.param?.target_url)
        }
    }

    open fun setShareInvite() {
    }

    protected open fun onShareSuccess() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(eventCenter: EventCenter<*>) {
    }

    companion object {
        /**
         * A spinner with the message, over the screen until it is dismissed.
         */
        @JvmStatic
        fun showLoadingDialog(context: Context, msg: String?): Dialog {
            val layout = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(48, 32, 48, 32)
                addView(ProgressBar(context))
                if (msg != null) addView(TextView(context).apply { text = msg; setPadding(24, 0, 0, 0) })
            }
            return Dialog(context).apply {
                setContentView(layout)
                // The dialog is not cancelable, so back cannot close it; only dismiss can, as in
                // loadingComplete.
                setCancelable(false)
                show()
            }
        }
    }
}
