package com.sy277.v21.magic.titles

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title that grows to full size as its page comes in and shrinks to minScale as it goes.
 */
class ScaleTransitionPagerTitleView(context: Context) : SimplePagerTitleView(context) {
    var minScale = 0.75f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        // enterPercent 0 gives minScale and 1 gives full size; with 0.75, half entered is 0.875.
        scale(minScale + (1f - minScale) * enterPercent)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // The mirror of onEnter: leavePercent 0 keeps full size, 1 reaches minScale.
        scale(1f + (minScale - 1f) * leavePercent)
    }

    private fun scale(s: Float) {
        scaleX = s
        scaleY = s
    }
}
