/*
 * Builds a horizontally paged row of video cards for a VideoItemVo, with one inflated page for
 * each entry in item.list. The page roots go to a VideoPagerAdapter, and a page-change listener
 * keeps only the selected page's player running. The listener looks up the same binding list that
 * the pages were built from, so a pager position and a list index always refer to the same page.
 * Each page has a looping video, a poster frame fetched by game id, an optional discount badge,
 * and a tap that opens game detail.
 */
package com.sy277.v25.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.IndexItemVideosBinding
import com.sy277.app.databinding.ItemVideoPageBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app1.core.data.model.game.VideoItemVo
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.v25.adapter.VideoPagerAdapter

class VideoItemsHolder(c: Context) : AbsItemHolder<VideoItemVo, VideoItemsHolder.VH>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.index_item_videos
    }

    override fun createViewHolder(view: View): VH {
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: VideoItemVo) {
        holder.vb?.run {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The LayoutParams type means nsh must sit directly in a FrameLayout, where it then
            // fills the parent on every bind.
            nsh.layoutParams = params

            // Kept in step with videoPageViews. Index i in both lists is page i of the pager, and
            // onPageSelected relies on that.
            val videoPagerBinds = ArrayList<ItemVideoPageBinding>()

            val videoPageViews = ArrayList<ConstraintLayout>()

            item.list.forEach { vo ->
                val binding = createPage(vo)
                videoPagerBinds.add(binding)
                videoPageViews.add(binding.root)
            }
            val adapter = VideoPagerAdapter(
                videoPageViews,
                0.82857144f
            )
            vp.adapter = adapter
            // A recycled row drops the listener of the item it showed before.
            vp.clearOnPageChangeListeners()
            vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    //切换页面时只播放当前页的视频
                    Jzvd.releaseAllVideos()
                    videoPagerBinds[position].player.startVideoAfterPreloading()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            Jzvd.releaseAllVideos()
            // Starts page 0 as soon as the row is bound, so item.list must hold at least one
            // entry.
            videoPagerBinds[0].player.startVideoAfterPreloading()
        }

    }

    /**
     * Inflates one page for a game with no parent view, then sets up its icon, texts, looping
     * player, poster, discount badge and tap handling.
     */
    private fun createPage(item: TablePlaqueVo.GameItemVo): ItemVideoPageBinding {
        return ItemVideoPageBinding.inflate(LayoutInflater.from(mContext)).run {
            //加载icon，游戏名称，标签等
            GlideLoadHelper.loadBTPortrait(item.gameicon, icon)
            tvName.text = item.gamename
            tvGenre.text = item.genre_str
            //加载视频
            val data = JZDataSource(item.video_url ?:"")
            // The video restarts when it reaches its end, so the selected page keeps playing until
            // another page is chosen.
            data.looping = true
            player.setUp(data, Jzvd.SCREEN_NORMAL)
            player.posterImageView?.run {
                GlideLoadHelper.load(
                    context,
                    "http://mp4.media.example/frame/${item.gameid}.jpeg",
                    this,
                    2
                )
            }
            //加载折扣角标
            if ((item.hide_discount_label ?: 1) == 0) {
                // The flash discount is used only while is_flash is 1 and the current time is
                // before flash_discount_endtime. A null end time counts as 0, which selects the
                // regular discount. For example, is_flash 1 with an end time already past and a
                // discount of 5.5 gives the text "5.5折".
                val discount:Float = if (item.is_flash==1 && System.currentTimeMillis()<(item.flash_discount_endtime?:0L)){
                    item.flash_discount?:0f
                }else{
                    item.discount?:0f
                }
                if (discount>0f){
                    tvDiscount.text = "${discount}折"
                    tvDiscount.visibility = View.VISIBLE
                }
            }else{
                tvDiscount.visibility = View.GONE
            }
            //点击事件
            vAction.setOnClickListener {
                // Ids that are null or not numeric fall back to game id 0 and game type 1.
                _mFragment?.goGameDetail(item.gameid?.toIntOrNull()?:0,item.game_type?.toIntOrNull()?:1)
            }
            // Returns the binding itself, so the caller keeps both the page root and its player.
            return@run this
        }
    }

    class VH(v: View) : AbsHolder(v) {
        val mV: View? = v
        val vb: IndexItemVideosBinding?
            get() = mV?.let { IndexItemVideosBinding.bind(it) }
    }
}
