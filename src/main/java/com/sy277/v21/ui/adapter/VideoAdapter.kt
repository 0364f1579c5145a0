/*
 * Binds each video-feed page to a game's data: name, genre, size, tags or summary, like and
 * comment counts, coupons, a one-key download button and a looping video player. bindView runs for
 * every page. It resets and fills every view, then wires the clicks either to the adapter's
 * callback properties or straight to download and navigation helpers. Coupons come from the item's
 * own coupon_list when it has one, and otherwise from the coupon list shared in the companion
 * object. getDownloadListener supplies a download listener for each game, so that download
 * progress reaches whichever row is bound now.
 */
package com.sy277.v21.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import cn.jzvd.JZDataSource
import com.sy277.app.R
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.coupon.CouponFragment
import com.sy277.app.databinding.PagerItemVideioBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.v21.data.VideoItemBean
import com.sy277.v24.HolderDL
import com.sy277.v24.OneKeyDownloadHelper

/**
 * Pages are inflated by getVB and filled by bindView each time a position is bound.
 */
class VideoAdapter : QuickAdapter<VideoItemBean, PagerItemVideioBinding>() {

    /**
     * These fields belong to the class, not to each adapter. Every VideoAdapter and every page
     * reads and writes the same values.
     */
    companion object {
        //当前选择的
        var currentIndex = 0

        //是否开启弹幕
        var isDMOpen = true

        //领券集合
        var couponList: List<CouponListVo.DataBean> = ArrayList()
    }

    //领券
    var couponCB: ((CouponListVo.DataBean, Int) -> Unit)? = null

    //赞
    var likeCB: ((VideoItemBean, Int) -> Unit)? = null

    //评论
    var commentCB: ((VideoItemBean, Int) -> Unit)? = null

    //分享
    var shareCB: ((VideoItemBean) -> Unit)? = null

    /**
     * attachToRoot is false because the parent attaches the row view itself.
     */
    override fun getVB(parent: ViewGroup): PagerItemVideioBinding {
        return PagerItemVideioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindView(
        vb: PagerItemVideioBinding,
        data: VideoItemBean,
        position: Int
    ) {
        vb.tvName.text = data.gamename ?: ""
        vb.tvGenre.text = data.genre_str ?: ""

        //类型3不显示大小
        if (data.game_type != null && data.game_type == 3) {
            vb.tvSize.visibility = View.GONE
        } else {
            // A game_type other than 3 shows the size in megabytes. For example, client_size 120
            // gives "120M", and a null size gives "0M".
            vb.tvSize.text = "${data.client_size ?: "0"}M"
            vb.tvSize.visibility = View.VISIBLE
        }

        //标签和介绍优先显示标签
        vb.tvDes.visibility = View.VISIBLE
        // All three tags are reset on every bind because pages are recycled. Without this, an
        // earlier item's labels would still show. INVISIBLE keeps their layout space.
        vb.tvTag1.visibility = View.INVISIBLE
        vb.tvTag2.visibility = View.INVISIBLE
        vb.tvTag3.visibility = View.INVISIBLE
        // Only type 1 games with at least one label show tags, and then the summary is hidden.
        // Labels after index 2 are ignored. For example, five labels show the first three, and two
        // labels leave tvTag3 hidden.
        if (data.game_type == 1 && data.game_labels != null && data.game_labels!!.isNotEmpty()) {
            vb.tvDes.visibility = View.INVISIBLE
            data.game_labels?.forEachIndexed { index, it ->
                when (index) {
                    0 -> {
                        vb.tvTag1.visibility = View.VISIBLE
                        vb.tvTag1.text = it.label_name ?: ""
                    }
                    1 -> {
                        vb.tvTag2.visibility = View.VISIBLE
                        vb.tvTag2.text = it.label_name ?: ""
                    }
                    2 -> {
                        vb.tvTag3.visibility = View.VISIBLE
                        vb.tvTag3.text = it.label_name ?: ""
                    }
                }
            }
        }

        //游戏详情
        vb.vAction.setOnClickListener {
            // A missing gameid is sent as 0 and a missing game_type as 1.
            FragmentHolderActivity.startFragmentInActivity(
                vb.root.context,
                NewGameDetailInfoFragment.newInstance(
                    data.gameid ?: 0,
                    data.game_type ?: 1
                )
            )
        }

        //喜欢状态
        vb.tvActionLike.isEnabled =
            data.is_favorite() != null && data.is_favorite() == 0
        // Only an is_favorite of exactly 0 counts as not liked. It keeps the button enabled and
        // shows the plain icon. A null or any other value shows the liked icon and disables the
        // button.
        val likeDrawable = ResourcesCompat.getDrawable(
            vb.root.context.resources,
            when {
                data.is_favorite() != null && data.is_favorite() == 0 -> R.mipmap.video_action_like
                else -> R.mipmap.video_action_liked
            },
            null
        )
        // The like icon is drawn above the count text.
        vb.tvActionLike.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null)

        //一键下载
        val gameInfo = data.toGameInfo()
        // A missing gameid becomes -1 here, while the detail links use 0. resumeState brings the
        // button up to date with any download already under way for this game.
        val dl = getDownloadListener(data.gameid ?: -1, vb.tvDownload)
        OneKeyDownloadHelper.resumeState(vb.tvDownload, gameInfo, dl)
        vb.tvDownload.setOnClickListener {
            OneKeyDownloadHelper.clickDownload(
                vb.root.context,
                gameInfo,
                dl
            )
        }

        GlideUtils.loadRoundImage(vb.root.context, data.gameicon, vb.ivIcon)
        vb.tvDes.text = data.game_summary ?: ""
        vb.tvActionComment.text = data.comment_count.toString()
        vb.tvActionLike.text = data.favorite_count.toString()

        //领券
        val noOwnCoupons = data.coupon_list.isNullOrEmpty()
        // The item's own coupons take precedence. When it has none, the shared list is used. Both
        // coupon rows stay hidden only when both lists are empty.
        if (noOwnCoupons) {
            if (couponList.isEmpty()) {
                vb.coupon1.visibility = View.GONE
                vb.coupon2.visibility = View.GONE
            } else {
                vb.coupon1.visibility = View.VISIBLE
                // With a shared list of three coupons, indexes 0 and 1 are shown and the rest are
                // left out.
                if (couponList.size > 1) {
                    vb.coupon2.visibility = View.VISIBLE
                    val item = couponList[1]
                    vb.tvC22.text = item.amount.toString()
                    vb.tvC23.text = item.use_cdt_2 ?: ""
                    // A status of 10 selects the claimed label. Any other status shows the claim
                    // label.
                    vb.tvC24.text = if (item.status == 10) "已\n领\n取" else "领\n取"
                    // The click hands the coupon and this page's position to couponCB. Nothing
                    // happens if no callback is set.
                    vb.tvC24.setOnClickListener { couponCB?.invoke(item, position) }
                } else {
                    vb.coupon2.visibility = View.GONE
                }
                val item = couponList[0]
                vb.tvC2.text = item.amount.toString()
                vb.tvC3.text = item.use_cdt_2 ?: ""
                vb.tvC4.text = if (item.status == 10) "已\n领\n取" else "领\n取"
                vb.tvC4.setOnClickListener { couponCB?.invoke(item, position) }
            }
        } else {
            vb.coupon1.visibility = View.VISIBLE
            val size = data.coupon_list?.size?:0
            if (size > 1) {
                vb.coupon2.visibility = View.VISIBLE
                // The size > 1 check keeps index 1 in range. The ?.let skips a null entry.
                data.coupon_list?.get(1)?.let { item ->
                    vb.tvC22.text = item.amount.toString()
                    vb.tvC23.text = item.use_cdt_2 ?: ""
                    vb.tvC24.text = if (item.status == 10) "已\n领\n取" else "领\n取"
                    vb.tvC24.setOnClickListener { couponCB?.invoke(item, position) }
                }
            } else {
                vb.coupon2.visibility = View.GONE
            }
            // noOwnCoupons being false means the list is not empty, so index 0 exists.
            data.coupon_list?.get(0)?.let { item ->
                vb.tvC2.text = item.amount.toString()
                vb.tvC3.text = item.use_cdt_2 ?: ""
                vb.tvC4.text = if (item.status == 10) "已\n领\n取" else "领\n取"
                vb.tvC4.setOnClickListener { couponCB?.invoke(item, position) }
            }
        }

        //分享
        vb.tvActionShare.setOnClickListener { shareCB?.invoke(data) }
        //评论
        vb.tvActionComment.setOnClickListener { commentCB?.invoke(data, position) }
        //喜欢
        vb.tvActionLike.setOnClickListener { likeCB?.invoke(data, position) }
        //领券或游戏
        vb.vActionCoupon.setOnClickListener {
            //一键下载
            OneKeyDownloadHelper.clickDownload(
                vb.root.context,
                gameInfo,
                dl
            )
            // noOwnCoupons was captured at bind time, so this branch follows the coupon source shown in
            // this row: the coupon page for the shared list, game details for per-item coupons.
            if (noOwnCoupons) {
                FragmentHolderActivity.startFragmentInActivity(vb.root.context,
                    CouponFragment.newInstance(false))
            } else {
                //游戏详情
                FragmentHolderActivity.startFragmentInActivity(
                    vb.root.context,
                    NewGameDetailInfoFragment.newInstance(
                        data.gameid ?: 0,
                        data.game_type ?: 1
                    )
                )
            }
        }
        //弹幕
        vb.ivDanMuSwitch.setOnClickListener {
            // Only this page's icon and danmaku view change. The flag itself is shared by all
            // pages.
            isDMOpen = !isDMOpen
            if (isDMOpen) {
                vb.ivDanMuSwitch.setImageResource(R.mipmap.video_danmu_open)
                vb.dmView.resume()
            } else {
                vb.ivDanMuSwitch.setImageResource(R.mipmap.video_danmu_close)
                vb.dmView.pause()
            }
        }
        //播放器初始化
        val dataSource = JZDataSource(data.video_url ?: "")
        // A null URL becomes an empty source. Looping makes the video restart when it ends.
        dataSource.looping = true
        vb.player.setUp(dataSource, 0)
        // When the player has no poster view, the frame image is not loaded.
        vb.player.posterImageView?.let {
            GlideLoadHelper.load(
                it.context,
                "http://mp4.media-host.example/frame/${data.gameid}.jpeg",
                it,
                2
            )
        }
    }

    /**
     * Reuses the listener already registered for gameId and points it at this row's TextView, so
     * progress updates reach the current view. If none is registered, it creates an anonymous
     * HolderDL, passing the id both as an Int and as a string.
     */
    private fun getDownloadListener(gameId: Int, tv: TextView): HolderDL {
        var dl = OneKeyDownloadHelper.getDL(gameId)
        dl?.bindText(tv)
        if (dl == null) dl = object : HolderDL(tv, gameId, gameId.toString()) {}
        return dl
    }
}
