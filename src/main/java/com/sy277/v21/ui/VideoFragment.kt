/*
 * Builds the vertical video pager and wires VideoAdapter's callbacks to this screen. Likes and
 * coupon claims go to the server after a login check. Through reply, they change the item and
 * redraw its page only once the server answers OK. The selected page is written to
 * VideoAdapter.currentIndex, a value shared through its companion. The coupon and video caches of
 * AppModel are handed over last.
 */
package com.sy277.v21.ui

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.repository.main.BtGameRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app1.AppModel
import com.sy277.app1.utils.ShareUtils
import com.sy277.v21.ui.adapter.VideoAdapter

/**
 * The video tab: the games' short videos kept at start-up (AppModel.videoCache), one a page,
 * paged up and down; in the main screen a video's comment button opens its comment sheet.
 */
class VideoFragment : BaseFragment<GameViewModel>() {
    val adapter = VideoAdapter()
    lateinit var vp: ViewPager2

    override fun getLayoutResId() = R.layout.fragment_video

    override fun getContentResId() = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        // Fails at once if the layout has no view with id vp.
        vp = rootView.findViewById(R.id.vp)!!
        vp.orientation = ViewPager2.ORIENTATION_VERTICAL
        vp.adapter = adapter
        adapter.commentCB = { item, _ -> (activity as? MainActivity)?.showCommentDialog(item) }
        // A game without an id is sent as 0.
        adapter.likeCB = { item, position ->
            if (checkLogin()) mViewModel?.setGameFavorite(item.gameid ?: 0, 1, reply(position) {
                item.like()
                ToastT.success(_mActivity, R.string.string_game_favorite_success)
            })
        }
        adapter.couponCB = { coupon, position ->
            if (checkLogin()) BtGameRepository().getCoupon(coupon.coupon_id, reply(position) {
                // The coupon is changed only locally; the redraw in reply shows the change.
                coupon.status = 10
                ToastT.success(_mActivity, R.string.lingquchenggong)
            })
        }
        // Each "#" in the share text becomes the game name, and the game page link is appended; a
        // null name or link adds nothing.
        adapter.shareCB = { item ->
            val content = getS(R.string.share_content).replace("#", item.gamename ?: "")
            ShareUtils().share(_mActivity, content + (item.gameinfo_page ?: ""))
        }
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                VideoAdapter.currentIndex = position
            }
        })
        // A null coupon cache leaves whatever list VideoAdapter already holds.
        AppModel.couponCache?.let { VideoAdapter.couponList = it }
        adapter.setData(AppModel.videoCache)
    }

    /**
     * The reply to a tap on the video of the position: done shows it there, else the message.
     */
    private fun reply(position: Int, done: () -> Unit) = object : OnBaseCallback<BaseVo>() {
        override fun onSuccess(vo: BaseVo) {
            if (vo.isStateOK) {
                // done changes the item before the redraw, so the redrawn page shows the new
                // state; a failed state only shows the server's message.
                done()
                adapter.notifyItemChanged(position)
            } else {
                ToastT.error(_mActivity, vo.msg)
            }
        }
    }
}
