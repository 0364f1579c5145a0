/*
 * Shows a privacy-consent dialog that cannot be cancelled. Its two buttons either exit the process
 * or let the user continue, and the choice is reported to an ExitOrUseListener along with taps on
 * the agreement and policy links. The constructor does all setup through initView. initView builds
 * a message in which two character ranges, computed from the app name's length, are coloured and
 * made clickable.
 */
package com.sy277.v23

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.sy277.app.R
import com.sy277.app.databinding.DlgPrivacyExitCanBinding
import com.sy277.v22.CustomLinkMovementMethod

class CanExitPrivacyDialog(
    context: Context,
    listener: ExitOrUseListener
) : Dialog(context, false, null as android.content.DialogInterface.OnCancelListener?) {
    private val mContext: Context = context
    private val mListener: ExitOrUseListener = listener

    init {
        initView()
    }

    private fun initView() {
        val binding = DlgPrivacyExitCanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The listener runs before System.exit(0), so anything it needs to do must finish
        // synchronously inside onAction(false).
        binding.tvExit.setOnClickListener {
            mListener.onAction(false)
            System.exit(0)
        }
        // The dialog is dismissed before the listener is notified, so it is already closed when
        // onAction(true) runs.
        binding.tvAgree.setOnClickListener {
            dismiss()
            mListener.onAction(true)
        }

        val appName: String = mContext.getString(R.string.app_name) ?: "本"
        val appNameLength = appName.length
        binding.tv1.setText("您需要同意用户协议与隐私政策后才能使用" + appName + "软件App。")
        binding.tv3.setMovementMethod(CustomLinkMovementMethod.getInstance())
        val str =
            "您可以通过阅读完整的 《" + appName + "软件用户协议》 、《" + appName + "软件隐私政策》 来了解详细信息。"
        val ssb = SpannableStringBuilder(str)
        // The offsets are counted by hand from the fixed text. Each bracketed title is the app
        // name plus seven characters. With a 3-character name, the ranges are 10..23 and 24..36.
        // Rewording the text means recounting them.
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#278dff")),
            10,
            20 + appNameLength,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#278dff")),
            21 + appNameLength,
            30 + appNameLength * 2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The agreement range reports false to onClick, and the policy range reports true.
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mListener.onClick(false)
                }

                // Keeps ClickableSpan's default drawing but removes the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            10,
            20 + appNameLength,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mListener.onClick(true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            21 + appNameLength,
            30 + appNameLength * 2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tv3.setText(ssb)
    }

    interface ExitOrUseListener {
        fun onAction(isGoOnUse: Boolean)
        fun onClick(isPrivacy: Boolean)
    }

}
