/*
 * Draws page dots in a horizontal row and darkens the one for the current page. setData rebuilds
 * the dots and marks the first one. After bindViewPager2, each page the pager selects moves the
 * mark. The count given to setData should match the pager's page count, since select only colours
 * dots that exist.
 */
package com.sy277.app.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page; the current page's dot is dark.
 */
class PageIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setData(count: Int) {
        removeAllViews()
        // 8 dp in pixels, for example 24 at density 3. Half of it is the margin on each side, so
        // dots stand one dot apart.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) { addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }) }
        select(0)
    }

    fun bindViewPager2(vp: ViewPager2) {
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The callback is never unregistered, so it keeps this view reachable for as long as
            // the pager lives.
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun select(position: Int) {
        // A position beyond the last dot leaves every dot light.
        for (i in 0 until childCount) getChildAt(i).setBackgroundColor(if (i == position) 0xFF333333.toInt() else 0xFFCCCCCC.toInt())
    }
}
