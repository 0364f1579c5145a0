package com.sy277.app1.core.view.main.holder

import android.view.View
import com.sy277.v25.adapter.VideoPagerAdapter

/**
 * Pages given as views, each pageWidth of the pager's width; flag is not read.
 */
class MyPagerAdapter(views: MutableList<View>, pageWidth: Float, flag: Boolean = true) : VideoPagerAdapter(views, pageWidth)
