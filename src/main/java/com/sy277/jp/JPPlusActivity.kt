package com.sy277.jp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sy277.app.R
import com.sy277.app.base.BaseActivity

/**
 * The PLUS membership centre: the title bar.
 */
class JPPlusActivity : BaseActivity<Nothing?>() {
    override val layoutId = R.layout.layout_common_title

    override fun initViews(savedInstanceState: Bundle?) {
        initTitleBar(getS(R.string.plusvip))
    }

    companion object {
        fun jump(context: Context) = context.startActivity(Intent(context, JPPlusActivity::class.java))
    }
}
