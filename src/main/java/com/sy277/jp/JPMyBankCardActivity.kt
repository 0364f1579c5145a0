/*
 * Shows the common title-bar layout with the my-bank-cards title and nothing else; launch opens it
 * from any activity.
 */
package com.sy277.jp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sy277.app.R
import com.sy277.app.base.BaseActivity

/**
 * The user's bank cards: the title bar.
 */
class JPMyBankCardActivity : BaseActivity<Nothing?>() {
    override val layoutId = R.layout.layout_common_title

    override fun initViews(savedInstanceState: Bundle?) {
        initTitleBar(getS(R.string.wodeyinhangka))
    }

    companion object {
        /**
         * A bare explicit intent: the page takes no extras.
         */
        fun launch(activity: Activity) = activity.startActivity(Intent(activity, JPMyBankCardActivity::class.java))
    }
}
