/*
 * Hosts PlusScreen with a PlusJPVM and opens BrowserActivity for each pay URL that the view model
 * publishes.
 */
package com.sy277.jp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.jp.page.PlusScreen
import com.sy277.jp.vm.PlusJPVM

/**
 * The PLUS membership centre (Compose); a PLUS order is paid on its pay page.
 */
class JPPlusActivity : ComponentActivity() {
    private val vm: PlusJPVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LiveData delivers only while the activity is started or resumed, so a URL set in the
        // background opens the browser once the page returns.
        vm.payUrl.observe(this) { BrowserActivity.newInstance(this, it) }
        setContent { PlusScreen(vm) }
    }

    companion object {
        fun jump(context: Context) = context.startActivity(Intent(context, JPPlusActivity::class.java))
    }
}
