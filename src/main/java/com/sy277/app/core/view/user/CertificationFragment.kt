package com.sy277.app.core.view.user

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.sy277.app.R
import com.sy277.app.base.BaseFragment

/**
 * Real-name verification: the title bar and the reason the caller gives.
 */
class CertificationFragment : BaseFragment<Nothing?>() {
    override fun getLayoutResId() = R.layout.fragment_title_page

    override fun getContentResId() = R.id.tv_tip

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.shimingrenzheng))
        rootView.findViewById<TextView>(R.id.tv_tip)?.text = arguments?.getString("tip")
    }

    companion object {
        fun newInstance(type: Int) = CertificationFragment().apply { arguments = bundleOf("type" to type) }

        fun newInstance(tip: String) = CertificationFragment().apply { arguments = bundleOf("tip" to tip) }
    }
}
