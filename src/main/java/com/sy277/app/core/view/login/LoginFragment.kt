/*
 * Password login page: it binds the layout, fills in the last saved account, checks that both
 * fields and the agreement box are filled, then hands the credentials to LoginViewModel.login and
 * reacts through an OnBaseCallback. On success the user record goes to AccountDBHelper and to the
 * view model, and then the page pops itself. The agreement line under the form is one spannable
 * string whose character ranges open policy pages or toggle the agreement box. State shared across
 * pages lives in AccountDBHelper and MMKV keys, and one MMKV key decides in the companion which
 * login page a caller gets.
 */
package com.sy277.app.core.view.login

import android.Manifest
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.sy277.app.AppBuildConfig
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.AppConfig
import com.sy277.app.config.Constants
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.login.LoginViewModel
import com.sy277.app.databinding.FragmentLoginBinding
import com.sy277.app1.AppModel
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v22.CustomLinkMovementMethod
import com.sy277.v24.PermissionHelper
import com.sy277.v25.data.AccountDBHelper
import com.sy277.v25.ui.MobileLoginFragment
import com.sy277.v25.ui.PolicyFragment
import com.tencent.mmkv.MMKV

/**
 * Instances come from newObj, normal or mobile in the companion; the public constructor is for the
 * framework, which makes the page again when it restores it.
 */
class LoginFragment : BaseFragment<LoginViewModel?>(), View.OnClickListener {
    /**
     * View binding, null until initView binds it to rootView. Most code reaches it through vb?. so
     * calls made earlier do nothing, but the password toggle uses vb!! and relies on initView
     * having run.
     */
    var vb: FragmentLoginBinding? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_login
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getStateEventKey(): Any {
        return Constants.EVENT_KEY_LOGIN_STATE
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        vb = FragmentLoginBinding.bind(rootView)
        vb?.iBtnBack?.setOnClickListener { pop() }
        bindView()
    }

    private fun bindView() {
        vb?.apply {
            if (AppBuildConfig.IS_PACKAGE_STORE) {
                ivLoginLogo.visibility = View.GONE
            }

            btnLogin.setOnClickListener(this@LoginFragment)
            btnRegisterAction.setOnClickListener(this@LoginFragment)
            btnMobileAction.setOnClickListener(this@LoginFragment)
            btnHistoryAccount.setOnClickListener(this@LoginFragment)
            btnForgetPassword.setOnClickListener(this@LoginFragment)
            cbPasswordVisiblePhone.setOnCheckedChangeListener(
                onCheckedChangeListener()
            )
            //读取最后一个登录账号
            val account = AccountDBHelper().queryLastOne(false)
            // Only a non-empty last account is filled in, and the caret moves to its end so typing
            // continues after it.
            if (!TextUtils.isEmpty(account)) {
                etUsername.setText(account)
                etUsername.setSelection(etUsername.text!!.length)
            }
            val historicalAccount = AccountDBHelper().queryList(false)
            // The history button shows only when at least one saved account exists;
            // showLoggedAccount queries the list again when pressed.
            if (historicalAccount.size == 0) {
                btnHistoryAccount.visibility = View.GONE
            } else {
                btnHistoryAccount.visibility = View.VISIBLE
            }
            // This is a click listener, not a checked-change one, so only taps on the box itself
            // bring up the storage notice. isChecked already holds the new state here, so the
            // notice appears on ticking, not unticking.
            cbAgreement.setOnClickListener {
                if (cbAgreement.isChecked) {
                    permissionRequest()
                }
            }

        }
        // Runs after the listeners above; it adds a separate checked-change listener for the box
        // icon and forces the box to unchecked.
        setLoginTips()
    }

    /**
     * Dispatches by view id; only the password-visibility box is matched and any other id is
     * ignored.
     */
    private fun onCheckedChangeListener(): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, checked: Boolean ->
            when (buttonView.id) {
                R.id.cb_password_visible_phone -> {
                    onCBCheckChange(vb!!.etPassword, checked)
                }
            }
        }
    }

    /**
     * Switches the field between masked and plain text by rewriting inputType, keeping the text
     * class flag in both cases.
     */
    private fun onCBCheckChange(et: EditText, visible: Boolean) {
        if (visible) {
            et.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                    InputType.TYPE_CLASS_TEXT
        } else {
            et.inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }
        // Puts the caret back at the end after the input type change, so it stays after the text.
        et.setSelection(et.text.length)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_login -> {
                //登录
                val username: String = vb?.etUsername?.text?.toString()?.trim { it <= ' ' } ?: ""
                if (TextUtils.isEmpty(username)) {
                    ToastT.warning(_mActivity, vb?.etUsername?.hint)
                    return
                }
                val password: String = vb?.etPassword?.text?.toString()?.trim { it <= ' ' } ?: ""
                if (TextUtils.isEmpty(password)) {
                    ToastT.warning(_mActivity, vb?.etPassword?.hint)
                    return
                }
                login(username, password)
            }
            // Register and password reset are pushed on top of this page, while mobile login
            // replaces it through startWithPop, so going back does not return here.
            R.id.btnRegisterAction -> {
                //注册
                start(RegisterFragment())
            }

            R.id.btnMobileAction -> {
                //手机登录
                startWithPop(mobile())
            }

            R.id.btn_history_account -> {
                //历史账号列表
                showLoggedAccount()
            }

            R.id.btn_forget_password -> {
                //找回密码
                start(ResetPasswordFragment())
            }

            else -> {}
        }
    }

    /**
     * Blocks the request until the agreement box is ticked; a missing box counts as agreed, since
     * needConfirmAgreement then stays false.
     */
    private fun login(username: String, password: String) {
        var needConfirmAgreement = false
        if (vb?.cbAgreement != null) {
            needConfirmAgreement = !vb!!.cbAgreement.isChecked
        }
        if (needConfirmAgreement) {
            ToastT.error("请先阅读并同意平台用户协议，游戏隐私协议，服务及许可协议。")
            return
        }
        // The callback shows a loading indicator in onBefore and clears it in onAfter, around
        // whatever onSuccess does.
        mViewModel?.login(username, password, object : OnBaseCallback<UserInfoVo?>() {
            override fun onBefore() {
                super.onBefore()
                loading(getS(R.string.zhengzaidengludian))
            }

            override fun onAfter() {
                super.onAfter()
                loadingComplete()
            }

            override fun onSuccess(baseVo: UserInfoVo?) {
                // A reply without data counts as failure. If its msg contains the pingbi string, a
                // fixed message replaces it; otherwise the server msg is shown, or an empty toast
                // when the reply itself is null.
                if (baseVo?.data == null) {
                    var isBanned = false
                    if (baseVo != null) {
                        if (baseVo.msg?.contains(getS(R.string.pingbi)) == true) {
                            isBanned = true
                        }
                    }
                    if (isBanned) {
                        ToastT.error(_mActivity, getS(R.string.cizhuanghuyizhuciaoqinggenghuanzhanghu))
                    } else {
                        ToastT.error(_mActivity, baseVo?.msg ?: "")
                    }
                    return
                }
                ToastT.success(getS(R.string.dengluchenggong))
                // Only a reply with data gets here, so data!! holds; the uid is turned into a
                // string for the analytics login event before saving.
                AnalyticsHelper.login("" + baseVo.data!!.uid)
                doNext(baseVo)
            }
        })
    }

    /**
     * The storage notice shows only when WRITE_EXTERNAL_STORAGE is not granted and the MMKV flag
     * is unset, and the flag is written right after show, so it appears at most once until that
     * key is cleared. Both buttons only dismiss the dialog.
     */
    private fun permissionRequest() {
        val isGranted: Boolean =
            PermissionHelper.checkP(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!isGranted && !MMKV.defaultMMKV().decodeBool("IS_STORAGE_SHOWED_LOGIN", false)
        ) {
            val dialog = AlertDialog.Builder(_mActivity)
                .setCancelable(false)
                .setTitle("存储权限说明")
                .setMessage(
                    "1.账号互通:免除游戏需要再次输入用户名以及密码,账户信息将使用密文保存在手机.请放心使用.\n" +
                            "2.个性化头像:获取相册图片.\n" +
                            "3.下载游戏.\n\t" +
                            "后续也可在 我的 - 设置 中管理权限."
                )
                .setNegativeButton("不同意") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton("同意") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }.create()
            // With setCancelable(false) and outside touches not cancelling, the dialog closes only
            // through its two buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            MMKV.defaultMMKV().encode("IS_STORAGE_SHOWED_LOGIN", true)
        }
    }

    /**
     * Saves before pop, so the record is stored while this page and its view model still exist.
     */
    private fun doNext(baseVo: UserInfoVo) {
        val account = baseVo.loginAccount
        val data = baseVo.data
        saveUserInfo(account, data)
        pop()
    }

    /*保存用户信息*/
    private fun saveUserInfo(account: String, dataBean: UserInfoVo.DataBean) {
        // The record goes first to the local account store, which later feeds the prefill and the
        // history list, then to the view model together with the login account if a view model is
        // attached.
        AccountDBHelper().save(dataBean)
        if (mViewModel != null) {
            mViewModel!!.saveUserInfo(account, dataBean)
        }
    }

    /*显示历史登录用户*/
    private fun showLoggedAccount() {
        // Queried again each time, so accounts saved since the page opened appear; an empty list
        // shows no dialog.
        val historicalAccount = AccountDBHelper().queryList(false)
        if (historicalAccount.size == 0) return
        // The same array backs the dialog rows and the lookup in the click handler, so index i is
        // the row the user tapped.
        val accountList = historicalAccount.toTypedArray()
        val dialog: AlertDialog = AlertDialog.Builder(_mActivity)
            .setTitle(getS(R.string.qingxuanzezhanghao))
            .setItems(accountList) { _: DialogInterface, i: Int ->
                vb?.etUsername?.setText(accountList[i])
                vb?.etUsername?.setSelection(vb?.etUsername?.text?.length ?: 0)
            }.create()
        dialog.show()
    }

    private fun setLoginTips() {
        //协议选项
        if (vb?.cbAgreement != null) {
            vb!!.cbAgreement.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
                cbCheck(
                    compoundButton,
                    isChecked
                )
            }
        }
        // Starts unchecked each time the page is built and sets the unchecked icon directly, since
        // assigning false to an already unchecked box fires no change event.
        vb?.cbAgreement?.isChecked = false
        cbCheck(vb?.cbAgreement, false)
        // A link-aware movement method is needed for the ClickableSpans below to get taps.
        vb?.tvLoginAgreement?.movementMethod = CustomLinkMovementMethod.getInstance()
        val registerAgreementInfo = getS(R.string.register_agreement_info)
        val spannableStringBuilder = SpannableStringBuilder(registerAgreementInfo)
        // The offsets assume register_agreement_info has at least 24 characters: 0–3 is grey
        // lead-in text and 3–24 the three policy titles, split 3–10, 10–17 and 17–24. A shorter
        // string makes setSpan throw IndexOutOfBoundsException, and reworded text moves the link
        // targets.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            0,
            3,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#278dff")),
            3,
            24,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Tapping the lead-in text toggles the agreement box; setting isChecked in code changes
        // the icon through the checked-change listener but does not run the click listener that
        // shows the storage notice.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                vb?.cbAgreement?.isChecked = !(vb?.cbAgreement?.isChecked ?: false)
            }

            // Replaces the default link colour and removes the underline, so this span looks like
            // plain grey text.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.color_999999)
                ds.isUnderlineText = false
            }
        }, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Each policy span opens PolicyFragment with a title and a URL constant from AppConfig,
        // drawn in the main colour without underline.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                start(PolicyFragment.newObj("用户注册协议", AppConfig.APP_REGISTRATION_PROTOCOL))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 3, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                start(PolicyFragment.newObj("隐私协议", AppConfig.APP_PRIVACY_PROTOCOL))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 10, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                start(PolicyFragment.newObj("服务许可条款", AppConfig.APP_SERVER_PROTOCOL))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 17, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        vb?.tvLoginAgreement?.text = spannableStringBuilder
    }

    /**
     * Only swaps the drawable and leaves the check state alone; a null box is ignored.
     */
    private fun cbCheck(compoundButton: CompoundButton?, isChecked: Boolean) {
        compoundButton?.setButtonDrawable(if (isChecked) R.mipmap.ic_login_check else R.mipmap.ic_login_un_check)
    }

    companion object {
        /**
         * 创建实例
         */
        @JvmStatic
        fun newObj(): BaseFragment<*> {
            // Returns the password page when the MMKV flag is_mobile_login is true or
            // AppModel.isChinaIP is false; otherwise, e.g. flag false and isChinaIP true, it
            // returns MobileLoginFragment.
            return if (MMKV.defaultMMKV().decodeBool("is_mobile_login", false) || !AppModel.isChinaIP)
                normal() else mobile()
        }

        /**
         * Both factories build a new instance on every call, with no arguments.
         */
        fun mobile(): MobileLoginFragment {
            return MobileLoginFragment()
        }

        fun normal(): LoginFragment {
            return LoginFragment()
        }
    }
}
