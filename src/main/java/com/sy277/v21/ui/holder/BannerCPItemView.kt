package com.sy277.v21.ui.holder

import android.content.Context
import com.sy277.app.widget.banner.BannersHolder
import com.sy277.app1.model.main.recommend.CP

/**
 * The recommend page's second row of banners (type: drawn alike for every kind).
 */
class BannerCPItemView(c: Context?, type: Int) : BannersHolder<CP>(c, { it.list })
