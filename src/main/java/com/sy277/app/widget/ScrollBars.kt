/*
 * Two small indicator views drawn with two paints: one follows a HorizontalScrollView's scroll
 * position, the other a ViewPager's selected page. Each view stores its target and invalidates
 * itself when the target reports a change.
 */
package com.sy277.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.sy277.app.R

/**
 * color is a colour resource id, resolved through ContextCompat.
 */
private fun paint(c: Context, color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = ContextCompat.getColor(c, color) }

/**
 * A bar under a HorizontalScrollView: its thumb shows which part of the row is in sight.
 */
class HorizontalScrollBar(c: Context, attrs: AttributeSet?) : View(c, attrs) {
    private var sv: HorizontalScrollView? = null
    private val track = paint(c, R.color.color_eeeeee)
    private val thumb = paint(c, R.color.main)

    fun attachScrollView(sv: HorizontalScrollView) {
        this.sv = sv
        // Replaces any scroll listener already set on the scroll view.
        sv.setOnScrollChangeListener { _, _, _, _, _ -> invalidate() }
    }

    override fun onDraw(canvas: Canvas) {
        val sv = sv ?: return
        val content = sv.getChildAt(0)?.width ?: 0
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), track)
        if (content <= 0) return
        val w = width * minOf(1f, sv.width.toFloat() / content)
        // The thumb's left edge follows scroll progress. With a 300 px bar, a 400 px view and 1200
        // px of content, w is 100; at scrollX 400 of 800, left is 100. maxOf(1, …) keeps the
        // divisor positive when the content fits.
        val left = (width - w) * sv.scrollX / maxOf(1, content - sv.width)
        canvas.drawRect(left, 0f, left + w, height.toFloat(), thumb)
    }
}

/**
 * A dot per page of a ViewPager, the shown page's dot in the main colour.
 */
class PageIndicator(c: Context, attrs: AttributeSet?) : View(c, attrs) {
    private var vp: ViewPager? = null
    private var current = 0
    private val dot = paint(c, R.color.color_eeeeee)
    private val shown = paint(c, R.color.main)
    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    fun setViewPager(vp: ViewPager, position: Int) {
        // Detaches from the previous pager so the listener is never registered twice.
        this.vp?.removeOnPageChangeListener(listener)
        this.vp = vp
        vp.addOnPageChangeListener(listener)
        vp.currentItem = position
        current = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = vp?.adapter?.count ?: 0
        val r = height / 2f
        // Dots sit 6r apart and are centred: height 10, width 100 and count 3 give r 5 and centres
        // at 20, 50 and 80.
        val start = (width - (count - 1) * r * 6) / 2
        for (i in 0 until count) canvas.drawCircle(start + i * r * 6, r, r, if (i == current) shown else dot)
    }
}
