package com.sy277.app.widget.banner

import android.content.Context
import android.util.SparseArray
import android.view.View
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app1.core.data.model.game.BtEnterMenuVo
import com.sy277.v25.holder.BtAdItemHolder

/**
 * A row of banner pictures, drawn as the BT page's strip (BtAdItemHolder): a tap follows the
 * banner's jump.
 */
open class BannersHolder<T>(c: Context?, private val banners: (T) -> List<BannerVo>?) :
    AbsItemHolder<T, AbsHolder>(c) {
    /**
     * c!! makes a null context throw here, despite the nullable parameter.
     */
    private val strip = BtAdItemHolder(c!!)

    override fun getLayoutResId() = strip.layoutResId

    override fun createViewHolder(view: View): AbsHolder = strip.createViewHolder(view)

    override fun setTags(tags: SparseArray<Any>?, fragmentKey: Int) {
        super.setTags(tags, fragmentKey)
        // This holder and the strip keep the same tags and fragment key.
        strip.setTags(tags, fragmentKey)
    }

    /**
     * Each item becomes one BtEnterMenuVo of its banners; an ad is a list of one.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: T) = strip.bindItem(holder, BtEnterMenuVo(banners(item)))
}

/**
 * The banners at the top of a home page (type: the page's kind; all are drawn alike).
 */
class BannerItemView(c: Context?, type: Int) : BannersHolder<BannerListVo>(c, { it.data })

/**
 * An ad among the home games.
 */
class AdItemView(c: Context?) : BannersHolder<BannerVo>(c, { listOf(it) })
