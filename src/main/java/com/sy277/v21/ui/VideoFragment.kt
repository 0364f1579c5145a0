package com.sy277.v21.ui

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app1.AppModel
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
        vp = rootView.findViewById(R.id.vp)!!
        vp.orientation = ViewPager2.ORIENTATION_VERTICAL
        vp.adapter = adapter
        adapter.commonCB = { item, _ -> (activity as? MainActivity)?.showCommentDialog(item) }
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                VideoAdapter.currentIndex = position
            }
        })
        AppModel.couponCache?.let { VideoAdapter.couponList = it }
        adapter.setData(AppModel.videoCache)
    }
}
