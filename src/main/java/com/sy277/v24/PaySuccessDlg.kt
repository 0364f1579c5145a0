package com.sy277.v24

import android.app.Activity
import android.app.AlertDialog
import android.widget.ImageView
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.utilcode.SizeUtils
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app1.model.main.recommend.CouponInfoVo

/**
 * Tells the user the order is paid, with the store's ad: its picture and, for a game (adType 1)
 * or a link (adType 2), a button to its page.
 */
class PaySuccessDlg(
    private val activity: Activity, private val adType: Int, gameid: Int, pkgName: String?,
    coupon: CouponInfoVo?, private val url: String?, private val pic: String?, gv: GameInfoVo?
) {
    fun show() {
        // The OK button has no listener, so it just closes the dialog.
        val builder = AlertDialog.Builder(activity).setTitle(R.string.zhifuchenggong).setPositiveButton(R.string.queding, null)
        // With no picture the dialog shows only the title and its buttons.
        if (!pic.isNullOrEmpty()) builder.setView(ImageView(activity).also {
            // The picture area stays at least 100dp high.
            it.minimumHeight = SizeUtils.dp2px(activity, 100f)
            GlideLoadHelper.load(activity, pic, it)
        })
        // Any positive adType with a URL gets the button, and it always opens the URL in the
        // browser page.
        if (adType > 0 && !url.isNullOrEmpty()) builder.setNeutralButton(R.string.qukankan) { _, _ -> BrowserActivity.newInstance(activity, url) }
        builder.show()
    }
}
