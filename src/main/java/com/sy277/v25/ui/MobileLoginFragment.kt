/*
 * Runs the phone-number login screen: the user enters a mobile number, requests an SMS code,
 * enters that code and accepts the agreement before logging in. initView wires the buttons, fills
 * in the last saved account and builds the agreement text. getCode starts countDown once the code
 * is sent. login checks its inputs in order and calls the view model. On success doNext stores the
 * number and user data and closes the host activity. The binding vb is read through null-safe
 * calls everywhere, so every handler does nothing once it is null.
 */
package com.sy277.v25.ui

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.AppConfig
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.login.RegisterFragment
import com.sy277.app.core.vm.login.LoginViewModel
import com.sy277.app.databinding.FragmentLoginMobileBinding
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v22.CustomLinkMovementMethod
import com.sy277.v24.PermissionHelper
import com.sy277.v25.data.AccountDBHelper
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobileLoginFragment : BaseFragment<LoginViewModel>() {
    /**
     * Set by login() just before the request is sent, so doNext can store the same number the
     * server accepted.
     */
    private var loginMobile: String? = null
    private var vb: FragmentLoginMobileBinding? = null


    override fun getLayoutResId(): Int {
        return R.layout.fragment_login_mobile
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * Ends with showSuccess() after all listeners and saved-account lookups are in place. Because
     * setLoginTips runs here, the agreement box starts unchecked every time the view is built.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        vb = FragmentLoginMobileBinding.bind(rootView)
        vb?.apply {
            iBtnBack.setOnClickListener { pop() }
            setCodeStyle(true)
            tvGetCode.setOnClickListener { getCode() }
            btnLogin.setOnClickListener { login() }
            btnLoginAction.setOnClickListener { startWithPop(LoginFragment.normal()) }
            btnHistoryAccount.setOnClickListener { showLoggedAccount() }
            btnRegisterAction.setOnClickListener { startWithPop(RegisterFragment()) }
            cbAgreement.setOnClickListener {
                if (cbAgreement.isChecked) {
                    permissionRequest()
                }
            }

            //read history account
            val username: String? = AccountDBHelper().queryLastOne(true)
            // Fills in the most recent stored account and puts the cursor at the end. An empty or
            // null result leaves the field as it is.
            if (!TextUtils.isEmpty(username)) {
                etUsername.setText(username)
                etUsername.setSelection(etUsername.text.length)
            }
            // Hides the history button when no account is stored, since showLoggedAccount would
            // return without doing anything in that case.
            if (AccountDBHelper().queryList(true).size == 0) {
                btnHistoryAccount.visibility = View.GONE
            } else {
                btnHistoryAccount.visibility = View.VISIBLE
            }
            setLoginTips()
        }
        showSuccess()
    }

    /**
     * Accepts only an 11-character, all-digit number that starts with "1". For example, "1"
     * followed by ten digits passes, while a 10-digit entry or one with a space inside is rejected
     * with a warning. The literal 3 is passed to the view model unchanged.
     */
    private fun getCode() {
        var mobile = ""
        vb?.let {
            mobile = it.etUsername.text.toString().trim()
        }
        if (mobile.length == 11 && mobile.startsWith("1") && TextUtils.isDigitsOnly(mobile)) {
            mViewModel.getCode(mobile, 3, object : OnBaseCallback<BaseVo?>() {
                override fun onSuccess(vo: BaseVo?) {
                    if (vo != null && vo.isStateOK) {
                        ToastT.success("验证码发送成功")
                        // The cooldown starts only after the server reports success, so a failed
                        // send leaves the button enabled for another try.
                        countDown()
                    } else {
                        // A failed send shows the server message or a fallback as an error.
                        ToastT.error(vo?.msg ?: "验证码发送失败")
                    }
                }
            })
        } else {
            ToastT.warning("请输入正确的手机号码")
        }
    }

    /**
     * Checks run in a fixed order: agreement, then number, then code. The first failure shows its
     * warning and stops, so no request is sent. The code must be 4 to 6 digits: "1234" and
     * "123456" pass, while "123", "1234567" and "12a4" fail. An empty code passes isDigitsOnly but
     * fails the length check.
     */
    private fun login() {
        var mobile = ""
        var code = ""
        if (vb != null && vb?.cbAgreement != null && vb?.cbAgreement?.isChecked == false) {
            ToastT.warning("请先阅读并同意平台用户协议，游戏隐私协议，服务及许可协议。")
            return
        }
        vb?.let {
            mobile = it.etUsername.text.toString().trim()
        }
        if (!(mobile.length == 11 && mobile.startsWith("1") && TextUtils.isDigitsOnly(mobile))) {
            ToastT.warning("请输入正确的手机号码")
            return
        }

        vb?.let {
            code = it.etCode.text.toString().trim()
        }
        if (!TextUtils.isDigitsOnly(code) || code.length > 6 || code.length < 4) {
            ToastT.warning("请输入正确的验证码")
            return
        }

        loginMobile = mobile
        mViewModel.mobileLogin(mobile, code, object : OnBaseCallback<UserInfoVo?>() {
            // The loading indicator shown here is cleared in onAfter.
            override fun onBefore() {
                super.onBefore()
                loading(getS(R.string.zhengzaizhucedian))
            }

            override fun onAfter() {
                super.onAfter()
                loadingComplete()
            }

            override fun onSuccess(vo: UserInfoVo?) {
                if (vo != null && vo.isStateOK) {
                    val userInfoVoData = vo.data
                    // The server's action_type decides whether this was a first-time registration
                    // or a login. Only the toast and the analytics event differ; both paths go on
                    // to doNext.
                    if (userInfoVoData.action_type == "register") {
                        ToastT.success("注册成功")
                        AnalyticsHelper.register(userInfoVoData.uid.toString())
                    } else {
                        ToastT.success("登录成功")
                        AnalyticsHelper.login(userInfoVoData.uid.toString())
                    }
                    doNext(userInfoVoData)
                } else {
                    // A failed response shows the server message, or an empty string when the
                    // response or its message is null.
                    ToastT.error(_mActivity, vo?.msg ?: "")
                }
            }
        })
    }


    /**
     * Adds the number to the local account store, which initView and showLoggedAccount read on
     * later visits, and then passes the number and user data to the view model.
     */
    private fun saveUserInfo(
        loginAccount: String,
        dataBean: UserInfoVo.DataBean
    ) {
        AccountDBHelper().saveMobile(loginAccount)
        if (mViewModel != null) {
            mViewModel.saveUserInfo(loginAccount, dataBean)
        }
    }

    private fun doNext(vo: UserInfoVo.DataBean) {
        // Falls back to an empty account if loginMobile was never set, which login() always does
        // before this point.
        saveUserInfo(loginMobile ?: "", vo)
        // Finishes the whole host activity, not just this fragment, once the data is stored.
        _mActivity.finish()
    }

    /**
     * Runs whenever the agreement box is clicked into the checked state. The explanation dialog
     * appears only while storage permission is not granted and the MMKV flag is unset. Setting the
     * flag right after showing means the dialog appears at most once while that stored flag
     * remains. Both buttons only dismiss it.
     */
    private fun permissionRequest() {
        if (!PermissionHelper.checkP(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !MMKV.defaultMMKV()
                .decodeBool("IS_STORAGE_SHOWED_LOGIN", false)
        ) {
            val dialog = AlertDialog.Builder(_mActivity)
                .setCancelable(false)
                .setTitle("存储权限说明")
                .setMessage("1.账号互通:免除游戏需要再次输入用户名以及密码,账户信息将使用密文保存在手机.请放心使用.\n2.个性化头像:获取相册图片.\n3.下载游戏.\n\t后续也可在 我的 - 设置 中管理权限.")
                .setNegativeButton("不同意") { dialog, which -> dialog.dismiss() }
                .setPositiveButton("同意") { dialog, which -> dialog.dismiss() }
                .create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            MMKV.defaultMMKV().encode("IS_STORAGE_SHOWED_LOGIN", true)
        }
    }

    private fun showLoggedAccount() {
        val list: List<String> = AccountDBHelper().queryList(true)
        if (list.size == 0) {
            return
        }
        // The dialog lists the accounts in the order queryList returns them. Picking one replaces
        // the number field and moves the cursor to its end.
        val items = list.toTypedArray<String?>()
        val dialog = AlertDialog.Builder(_mActivity)
            .setTitle(getS(R.string.qingxuanzezhanghao))
            .setItems(items) { dialog, which ->
                vb?.etUsername?.apply {
                    setText(items[which])
                    setSelection(vb?.etUsername?.text?.length ?: 0)
                }
            }.create()
        dialog.show()
    }

    /**
     * Disables the button first, then counts from 60 down to 1 with a one-second delay between
     * steps, about 60 seconds in all. The delay runs on the IO dispatcher, and each text change
     * switches to Main because views may only be touched there. Afterwards the label and enabled
     * style are restored.
     */
    private fun countDown() {
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                setCodeStyle(false)
            }
            (0..59).forEach { index ->
                withContext(Dispatchers.Main) {
                    vb?.tvGetCode?.text = "再次获取 ${60 - index}秒"
                }
                delay(1000)
            }
            withContext(Dispatchers.Main) {
                vb?.tvGetCode?.text = "获取验证码"
                setCodeStyle(true)
            }
        }
    }

    /**
     * The enabled state uses R.color.main and the disabled state uses R.color.cc, for both the
     * text and the 1dp border. The fill is -0x1, which is opaque white in ARGB, and the corners
     * are rounded at 15dp. Setting isEnabled here is what blocks repeat taps during countDown.
     */
    fun setCodeStyle(isNormal: Boolean) {
        vb?.tvGetCode?.let {
            it.isEnabled = isNormal
            val cornerRadii = SizeUtils.dp2px(15f).toFloat()
            val shape = GradientDrawable()
            shape.color = ColorStateList.valueOf(-0x1)
            shape.cornerRadius = cornerRadii
            it.setTextColor(it.resources.getColor(if (isNormal) R.color.main else R.color.cc))
            shape.setStroke(
                SizeUtils.dp2px(1f),
                it.resources.getColor(if (isNormal) R.color.main else R.color.cc)
            )
            it.background = shape
        }
    }

    override fun getStateEventKey(): Any? {
        return null
    }

    /**
     * Swaps the checkbox icon to match the checked state. It is called from the change listener
     * and once directly so the first drawing matches.
     */
    private fun cbCheck(button: CompoundButton?, isChecked: Boolean) {
        button?.let {
            it.setButtonDrawable(
                if (isChecked) R.mipmap.ic_login_check else R.mipmap.ic_login_un_check
            )
        }
    }

    /**
     * The span offsets assume register_agreement_info is at least 24 characters long; setSpan
     * throws if an end index is past the text length. Characters 0–3 toggle the checkbox, and the
     * ranges 3–10, 10–17 and 17–24 each open one policy page. Changing the string resource means
     * changing these offsets.
     */
    private fun setLoginTips() {
        vb?.cbAgreement?.let {
            it.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                cbCheck(
                    buttonView,
                    isChecked
                )
            }
        }
        vb?.cbAgreement?.isChecked = false
        cbCheck(vb?.cbAgreement, false)
        // The movement method must be set for the ClickableSpans below to receive taps.
        vb?.tvLoginAgreement?.movementMethod =
            CustomLinkMovementMethod.getInstance()
        val registerAgreementInfo = getS(R.string.register_agreement_info)
        val spannableString = SpannableStringBuilder(registerAgreementInfo)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            0,
            3,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#278dff")),
            3,
            24,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping this leading text flips the box. That fires the change listener, so the
                // icon updates too.
                vb?.cbAgreement?.let { box ->
                    box.isChecked = !(vb?.cbAgreement?.isChecked ?: false)
                }
            }

            // Sets the gray color without an underline when the span is drawn, so this part looks
            // like plain text.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.color_999999)
                ds.isUnderlineText = false
            }
        }, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                start(
                    PolicyFragment.newObj(
                        "用户注册协议",
                        AppConfig.APP_REGISTRATION_PROTOCOL
                    )
                )
            }

            // Draws the link in the main color without the default underline. The other two policy
            // spans do the same.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 3, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                start(
                    PolicyFragment.newObj(
                        "隐私协议",
                        AppConfig.APP_PRIVACY_PROTOCOL
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 10, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                start(
                    PolicyFragment.newObj(
                        "服务许可条款",
                        AppConfig.APP_SERVER_PROTOCOL
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 17, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        vb?.tvLoginAgreement?.text = spannableString
    }
}
