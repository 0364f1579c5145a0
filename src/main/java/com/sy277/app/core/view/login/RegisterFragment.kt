/*
 * Runs a username-and-password sign-up screen. initView binds the layout, wires the back,
 * register, mobile-login and password-visibility controls, and builds the agreement text with
 * tappable spans. The register button only proceeds once the agreement box is ticked.
 * registerByUserName then validates the fields in a fixed order, stops at the first failure with a
 * toast, and passes the pair to the view model. The callback reaches registerResponse, which, on
 * an accepted result with data, stores the account locally and through the view model and then
 * finishes the hosting activity.
 */
package com.sy277.app.core.view.login

import android.Manifest
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.AppConfig
import com.sy277.app.config.Constants
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.tool.utilcode.RegularUtils
import com.sy277.app.core.vm.login.LoginViewModel
import com.sy277.app.databinding.FragmentRegisterBinding
import com.sy277.app.utils.CommonUtils
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v22.CustomLinkMovementMethod
import com.sy277.v24.PermissionHelper
import com.sy277.v25.data.AccountDBHelper
import com.sy277.v25.ui.PolicyFragment
import com.tencent.mmkv.MMKV

/**
 * The LoginViewModel type argument makes mViewModel the object that performs the register call and
 * stores user info; both uses check it for null first.
 */
class RegisterFragment : BaseFragment<LoginViewModel>(), View.OnClickListener {

    /**
     * Created in initView from rootView; every later vb!! relies on initView having run, otherwise
     * it throws.
     */
    private var vb: FragmentRegisterBinding? = null

    override fun getStateEventKey(): Any {
        return Constants.EVENT_KEY_REGISTER_STATE
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_register
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }


    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        // bind() attaches to the already-inflated rootView rather than inflating again, and must
        // come before bindViews, which dereferences vb with !!.
        vb = FragmentRegisterBinding.bind(rootView)
        vb?.iBtnBack?.setOnClickListener { v: View? -> pop() }
        bindViews()
    }

    private fun bindViews() {
        // The register button goes through this fragment's onClick, which dispatches on view id;
        // the mobile action replaces this screen with the mobile login form via startWithPop.
        vb!!.btnRegister.setOnClickListener(this)
        vb!!.btnMobileAction.setOnClickListener { v: View? ->
            startWithPop(LoginFragment.mobile())
        }

        // Both visibility toggles share one listener, which picks the target field from the
        // toggle's id.
        vb!!.cbPasswordVisible.setOnCheckedChangeListener(onCheckedChangeListener)
        vb!!.cbPasswordVisibleConfirm.setOnCheckedChangeListener(onCheckedChangeListener)
        setRegisterTips()
        // This click listener works alongside the checked-change listener set in setRegisterTips;
        // the permission notice is considered only when a click leaves the box ticked, not when it
        // unticks it.
        vb?.cbAgreement?.setOnClickListener(View.OnClickListener {
            if (vb?.cbAgreement?.isChecked() == true) {
                permissionRequest()
            }
        })
    }

    /**
     * Toggles whose id matches neither visibility checkbox are ignored.
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (buttonView.id == R.id.cb_password_visible) {
                onCBCheckChange(vb!!.etRegisterAccountPassword, isChecked)
            } else if (buttonView.id == R.id.cb_password_visible_confirm) {
                onCBCheckChange(vb!!.etRegisterAccountPasswordConfirm, isChecked)
            }
        }

    private fun onCBCheckChange(et: EditText, pdVisible: Boolean) {
        if (pdVisible) {
            et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // After the type change the caret is put at the end of the current text, so eight typed
        // characters place it at index 8.
        et.setSelection(et.text.length)
    }

    private fun setRegisterTips() {
        vb!!.cbAgreement.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            cbCheck(
                buttonView,
                isChecked
            )
        }
        // setChecked(false) fires the listener only when the state actually changes, so cbCheck is
        // called directly to make sure the unticked drawable shows even if the box already starts
        // unticked.
        vb!!.cbAgreement.setChecked(false)
        cbCheck(vb!!.cbAgreement, false)

        // A TextView needs a movement method to deliver clicks to ClickableSpan; this one comes
        // from CustomLinkMovementMethod.
        vb!!.tvLoginAgreement.setMovementMethod(CustomLinkMovementMethod.getInstance())

        val text: String = getS(R.string.register_agreement_info)
        val textSpannableStringBuilder = SpannableStringBuilder(text)

        //设置颜色
        val prefixColorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
        // Span offsets are fixed indices into register_agreement_info: 0–3 is the prefix, and 3–24
        // covers three links at 3–10, 10–17 and 17–24. Rewording that resource means updating
        // these numbers, and a string shorter than 24 characters makes setSpan throw.
        textSpannableStringBuilder.setSpan(
            prefixColorSpan,
            0,
            3,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Colours the whole link range 3–24; each clickable span below also sets its own paint
        // colour in updateDrawState.
        val linkColorSpan = ForegroundColorSpan(Color.parseColor("#278dff"))
        textSpannableStringBuilder.setSpan(
            linkColorSpan,
            3,
            24,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        //点击前缀文字切换勾选状态
        textSpannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.color_999999)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Toggling programmatically fires the checked-change listener, which updates the
                // drawable, but not the click listener, so tapping the prefix never brings up the
                // permission notice.
                vb!!.cbAgreement.setChecked(!vb!!.cbAgreement.isChecked())
            }
        }, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        //设置被点击可跳转 注册协议
        val registrationSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Each link opens a PolicyFragment on top of this screen with a title and a URL
                // from AppConfig; !! throws if that config value is null.
                start(PolicyFragment.newObj("用户注册协议", AppConfig.APP_REGISTRATION_PROTOCOL!!))
            }
        }
        textSpannableStringBuilder.setSpan(registrationSpan, 3, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        //设置被点击可跳转 隐私协议
        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                start(PolicyFragment.newObj("隐私协议", AppConfig.APP_PRIVACY_PROTOCOL!!))
            }
        }
        textSpannableStringBuilder.setSpan(privacySpan, 10, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        //设置被点击可跳转 服务许可条款
        val serviceSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                start(PolicyFragment.newObj("服务许可条款", AppConfig.APP_SERVER_PROTOCOL!!))
            }
        }
        textSpannableStringBuilder.setSpan(serviceSpan, 17, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        vb!!.tvLoginAgreement.setText(textSpannableStringBuilder)
    }

    /**
     * Only the drawable changes here; the checked state itself is held by the CompoundButton.
     */
    private fun cbCheck(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.setButtonDrawable(if (isChecked) R.mipmap.ic_login_check else R.mipmap.ic_login_un_check)
    }

    override fun onClick(v: View) {
        // With the box unticked, an error toast is shown and no field is validated.
        if (v.id == R.id.btn_register) {
            if (vb!!.cbAgreement.isChecked()) {
                registerByUserName()
            } else {
                ToastT.error("请先阅读并同意平台用户协议，游戏隐私协议，服务及许可协议。")
            }
        }
    }

    private fun registerByUserName() {
        // Trimming with it <= ' ' strips spaces and control characters from both ends, matching
        // Java's String.trim.
        val username: String = vb!!.etRegisterAccount.text.toString().trim{it <= ' '}

        // A value containing @ skips the username pattern check entirely; any other value must
        // pass RegularUtils.isUserName, and on failure the field's hint is shown as the warning.
        if (!username.contains("@") && !RegularUtils.isUserName(username)) {
            ToastT.warning(_mActivity, vb!!.etRegisterAccount.hint)
            return
        }
        val password: String = vb!!.etRegisterAccountPassword.text.toString().trim{it <= ' '}
        if (CommonUtils.isChinese(password)) {
            ToastT.warning(_mActivity, getS(R.string.mimabuzhichizhongwen))
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastT.warning(_mActivity, vb!!.etRegisterAccountPassword.hint)
            return
        }
        // Length is counted after trimming: 6 and 18 characters pass, while 5 or 19 show the hint.
        if (password.length < 6 || password.length > 18) {
            ToastT.warning(_mActivity, vb!!.etRegisterAccountPassword.hint)
            return
        }
        val confirmPassword: String = vb!!.etRegisterAccountPasswordConfirm.text.toString().trim{it <= ' '}

        if (TextUtils.isEmpty(confirmPassword)) {
            ToastT.warning(_mActivity, vb!!.etRegisterAccountPasswordConfirm.hint)
            return
        }
        // TextUtils.equals compares content, so a confirmation like " abc123 " matches "abc123"
        // once both are trimmed.
        if (!TextUtils.equals(password, confirmPassword)) {
            ToastT.warning(_mActivity, getS(R.string.liangcimimabuyizhi))
            return
        }
        userNameRegister(username, password)
    }

    private fun userNameRegister(username: String, password: String) {
        // Without a view model the request is dropped and the user gets no feedback.
        if (mViewModel == null) return
        mViewModel?.userNameRegister(
            username,
            password,
            object : OnBaseCallback<UserInfoVo?>() {
                override fun onBefore() {
                    super.onBefore()
                    loading(getS(R.string.zhengzaizhucedian))
                }

                override fun onAfter() {
                    super.onAfter()
                    loadingComplete()
                }

                override fun onSuccess(data: UserInfoVo?) {
                    // The analytics event fires only for a registration the server accepted.
                    if (data != null && data.isStateOK) AnalyticsHelper.register(username)
                    // null data also reaches registerResponse, which then only clears the loading
                    // view.
                    registerResponse(data)
                }
            })
    }

    private fun registerResponse(userInfoVo: UserInfoVo?) {
        // Loading is cleared here as well, so this path does not depend on onAfter having run.
        loadingComplete()
        if (userInfoVo != null) {
            // Success needs both isStateOK and non-null data; an OK state with null data falls
            // through to the error toast with msg.
            if (userInfoVo.isStateOK && userInfoVo.data != null) {
                ToastT.success(getS(R.string.zhucechenggong))
                doNext(userInfoVo)
            } else {
                ToastT.error(_mActivity, userInfoVo.msg)
            }
        }
    }

    /**
     * Writes to the local account database first, then hands loginAccount and the data to the view
     * model; the second step is skipped when mViewModel is null.
     */
    private fun saveUserInfo(loginAccount: String, dataBean: UserInfoVo.DataBean) {
        //添加本地账号数据库
        AccountDBHelper().save(dataBean)
        if (mViewModel != null) mViewModel?.saveUserInfo(loginAccount, dataBean)
    }

    /**
     * 存储权限说明弹窗，只显示一次
     */
    private fun permissionRequest() {
        // Shown only while the storage permission is not granted and the MMKV flag is unset; both
        // buttons just dismiss, so the dialog informs the user but requests nothing.
        if (!PermissionHelper.checkP(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && !MMKV.defaultMMKV().decodeBool("IS_STORAGE_SHOWED_LOGIN", false)
        ) {
            val alertDialog = AlertDialog.Builder(_mActivity)
                .setCancelable(false)
                .setTitle("存储权限说明")
                .setMessage(
                    "1.账号互通:免除游戏需要再次输入用户名以及密码,账户信息将使用密文保存在手机.请放心使用.\n" +
                            "2.个性化头像:获取相册图片.\n" +
                            "3.下载游戏.\n\t后续也可在 我的 - 设置 中管理权限."
                )
                .setNegativeButton("不同意") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton("同意") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }.create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
            // The flag is written as soon as the dialog is shown, whichever button is pressed, so
            // later ticks skip the dialog while the flag stays set.
            MMKV.defaultMMKV().encode("IS_STORAGE_SHOWED_LOGIN", true)
        }
    }

    private fun doNext(baseVo: UserInfoVo) {
        val loginAccount: String = baseVo.loginAccount
        // The !! holds because registerResponse calls doNext only when data is non-null.
        val data: UserInfoVo.DataBean = baseVo.data!!
        saveUserInfo(loginAccount, data)

        //退出当前Activity
        _mActivity.finish()
    }
}
