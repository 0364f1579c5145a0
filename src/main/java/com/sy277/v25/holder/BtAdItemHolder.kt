/*
 * Binds a BtEnterMenuVo into a horizontal row of banner images built in code rather than from the
 * layout. Each bind clears the row and rebuilds it in order: a leading spacer, one image per
 * BannerVo in item.list, then a trailing spacer. Each image loads its picture through
 * GlideLoadHelper and passes its jumpInfo to appJump when tapped.
 */
package com.sy277.v25.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.databinding.BtItemBannerBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app1.core.data.model.game.BtEnterMenuVo

class BtAdItemHolder(c: Context) :
    BaseItemHolder<BtEnterMenuVo, BtAdItemHolder.VHolder>(c) {
    override fun getLayoutResId(): Int = R.layout.bt_item_banner

    override fun createViewHolder(view: View): VHolder = VHolder(view)

    override fun onBindViewHolder(
        itemHolder: VHolder,
        item: BtEnterMenuVo
    ) {
        // When the view holder has no binding, the bind does nothing.
        itemHolder.bd?.run {
            // Holder views are reused, so the old children are removed first. Otherwise the images
            // of earlier items would pile up in the row.
            ll.removeAllViews()
            ll.addView(createSpaceView(false))
            // A null list leaves only the two spacers.
            item.list?.forEach {
                ll.addView(createImageView(it))
            }
            ll.addView(createSpaceView(true))
        }
    }

    /**
     * Every banner is fixed at 125×53 dp and stretched to fit. Its 10 dp end margin sets the gap
     * between neighbours.
     */
    private fun createImageView(item: BannerVo): View {
        val imageView = ImageView(mContext)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams =
            LinearLayout.LayoutParams(
                SizeUtils.dp2px(125f),
                SizeUtils.dp2px(53f)
            ).apply {
                marginEnd = SizeUtils.dp2px(10f)
            }
        GlideLoadHelper.load(
            mContext,
            item.pic,
            imageView
        )
        imageView.setOnClickListener {
            appJump(item.jumpInfo)
        }
        return imageView
    }

    /**
     * The start spacer is 15 dp wide and the end spacer is 5 dp. Added to the last image's 10 dp
     * margin, the trailing gap is 15 dp.
     */
    private fun createSpaceView(isEnd: Boolean): View {
        val view = View(mContext)
        val width: Int = if (isEnd) {
            SizeUtils.dp2px(5f)
        } else {
            SizeUtils.dp2px(15f)
        }
        view.layoutParams = LinearLayout.LayoutParams(
            width,
            SizeUtils.dp2px(15f)
        )
        return view
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd: BtItemBannerBinding? = view?.let { BtItemBannerBinding.bind(it) }
    }
}
