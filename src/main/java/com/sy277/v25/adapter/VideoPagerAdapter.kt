/*
 * Hands out the given page views as they are, adding each to the pager when its page is made and
 * removing it when the page is destroyed. Each view serves as its own page key.
 */
package com.sy277.v25.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages given as views, each pageWidth of the pager's width.
 */
open class VideoPagerAdapter(private val pages: List<View>, private val pageWidth: Float) : PagerAdapter() {
    override fun getCount() = pages.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position].also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    /**
     * For example, 0.8f makes each page 80% of the pager's width, so the next page shows beside
     * it.
     */
    override fun getPageWidth(position: Int) = pageWidth
}
