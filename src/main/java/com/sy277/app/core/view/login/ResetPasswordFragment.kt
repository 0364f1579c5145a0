/*
 * Two buttons drive the page. tv_get_code checks the phone number and asks LoginViewModel for a
 * code. btn_confirm checks the number, code and password before asking for the reset. Any failed
 * check shows a warning toast and sends no request. A reply whose state is not OK shows its
 * message as an error.
 */
package com.sy277.app.core.view.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.login.LoginViewModel

/**
 * Resets the login password of a mobile account with an SMS code.
 */
class ResetPasswordFragment : BaseFragment<LoginViewModel>() {

    override fun getLayoutResId(): Int = R.layout.fragment_reset_password

    override fun getContentResId(): Int = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        // The content is shown at once, since the page loads nothing before input.
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.zhaohuimima))
        rootView.findViewById<View>(R.id.tv_get_code)?.setOnClickListener { getCode() }
        rootView.findViewById<View>(R.id.btn_confirm)?.setOnClickListener { reset() }
    }

    /**
     * Trimmed so that surrounding spaces do not count toward the length and emptiness checks.
     */
    private fun text(id: Int): String = rootView.findViewById<EditText>(id)?.text.toString().trim()

    /**
     * Exactly eleven digits starting with 1; a ten-digit number, or one starting with 2, fails.
     */
    private fun isMobile(mobile: String) = mobile.length == 11 && mobile.startsWith("1") && TextUtils.isDigitsOnly(mobile)

    private fun getCode() {
        val mobile = text(R.id.et_mobile)
        if (!isMobile(mobile)) {
            ToastT.warning(getS(R.string.qingshuruzhengquedeshoujihao))
            return
        }
        mViewModel?.getCode(mobile, 2, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK == true) {
                    ToastT.success(data.msg)
                    // Disabled after a code is sent, and nothing on this page enables it again.
                    rootView.findViewById<TextView>(R.id.tv_get_code)?.isEnabled = false
                } else {
                    ToastT.error(data?.msg)
                }
            }
        })
    }

    private fun reset() {
        val mobile = text(R.id.et_mobile)
        val code = text(R.id.et_code)
        val password = text(R.id.et_password)
        if (!isMobile(mobile)) {
            ToastT.warning(getS(R.string.qingshuruzhengquedeshoujihao))
            return
        }
        if (code.isEmpty()) {
            ToastT.warning(getS(R.string.qingshuruyanzhengma))
            return
        }
        // Accepts 6 to 18 characters after trimming, so lengths of 5 or 19 are refused.
        if (password.length < 6 || password.length > 18) {
            ToastT.warning(getS(R.string.mimachangdu))
            return
        }
        mViewModel?.resetLoginPassword(mobile, code, password, object : OnBaseCallback<BaseVo>() {
            // The loading view covers the whole request and is removed in onAfter.
            override fun onBefore() {
                super.onBefore()
                loading()
            }

            override fun onAfter() {
                super.onAfter()
                loadingComplete()
            }

            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK == true) {
                    ToastT.success(getS(R.string.mimazhongzhichenggong))
                    // Leaves the page only after the server confirms the reset.
                    pop()
                } else {
                    ToastT.error(data?.msg)
                }
            }
        })
    }
}
