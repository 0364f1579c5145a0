/*
 * Registers a callback on the pager that repeats its scroll offsets and selections to the
 * indicator, so the indicator follows swipes.
 */
package com.sy277.v21.ui

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Keeps a MagicIndicator in step with a ViewPager2.
 */
object ViewPager2Helper {
    /**
     * Each call adds another callback and none is removed, so binding a pair twice forwards every
     * event twice.
     */
    fun bind(indicator: MagicIndicator, pager: ViewPager2) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }
        })
    }
}
