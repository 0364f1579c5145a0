/*
 * Shows a find screen whose three pages sit in a ViewPager2 under a tab strip, with buttons that
 * open the search and download-manager fragments in a FragmentHolderActivity. onLazyInitView binds
 * the layout, wires the buttons, builds the titles and line indicator, attaches the pager adapter
 * and then sets hasInit. The shared companion index lets other code ask for the third page: it is
 * read and reset to -1 either right after setup or on a later onSupportVisible. hasInit keeps
 * onSupportVisible from touching the binding before it exists.
 */
package com.sy277.v21.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.game.GameSearchFragment
import com.sy277.app.core.vm.server.ServerViewModel
import com.sy277.app.databinding.NewFindBinding
import com.sy277.v21.magic.titles.ScaleTransitionPagerTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class NewFindFragment: BaseFragment<ServerViewModel>() {

    companion object{
        /**
         * Shared by all instances; 2 means a pending request to show the third page, and -1 means
         * no request.
         */
        var index = -1;
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Without hasInit this would read the lateinit bd before onLazyInitView bound it and
        // throw. Resetting index makes each request apply once.
        if(hasInit && bd.vp.currentItem!=2 && index==2){
            bd.vp.currentItem=2
            index = -1
        }
    }

    lateinit var bd: NewFindBinding
    /**
     * Becomes true only after the pager and navigator are wired, so the pager can be read safely.
     */
    var hasInit = false
    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.new_find
    }

    override fun getStateEventKey(): Any? {
        return null
    }

    override fun onLazyInitView(arguments: Bundle?) {
        super.onLazyInitView(arguments)
        bd = NewFindBinding.bind(rootView)
        showSuccess()
        bd.apply {
            //搜索游戏
            this.llSearch.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(
                    _mActivity,
                    GameSearchFragment()
                )
            }
            this.iBtnDownload.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(
                    _mActivity,
                    GameDownloadManagerFragment()
                )
            }
            //顶部栏
            val navigator =  CommonNavigator(_mActivity)
            navigator.setScrollPivotX(0.25f)
            navigator.adapter =  object: CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // Three titles; index 0, and any index not listed below, takes the else
                    // branch.
                    return 3
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView: ScaleTransitionPagerTitleView =
                        ScaleTransitionPagerTitleView(context)
                    simplePagerTitleView.text =  when(index){
                        1 -> {
                            getS(R.string.paihang)
                        }
                        2 -> {
                            getS(R.string.xinfu)
                        }
                        else -> {
                            getS(R.string.fenlei)
                        }
                    }
                    // Normal and selected colors are the same, so the title color does not change
                    // on selection.
                    simplePagerTitleView.normalColor = Color.parseColor("#222222")
                    simplePagerTitleView.selectedColor = Color.parseColor("#222222")
                    // Text size follows the screen's horizontal dpi, for example 480 dpi gives 480
                    // / 360 * 18 = 24.
                    simplePagerTitleView.textSize =  ScreenUtils.getScreenXDpi()/360 * 18f
                    // Each title view keeps its own index, so a tap moves the pager to that page.
                    simplePagerTitleView.setOnClickListener { this@apply.vp.currentItem = index }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.setColors(Color.parseColor("#288dff"))
                    // Indicator sizes are given in pt and converted to pixels through
                    // AdaptScreenUtils.
                    indicator.yOffset = AdaptScreenUtils.pt2Px(3f).toFloat()
                    indicator.lineWidth = AdaptScreenUtils.pt2Px(20f).toFloat()
                    indicator.lineHeight =AdaptScreenUtils.pt2Px(5f).toFloat()
                    indicator.roundRadius = AdaptScreenUtils.pt2Px(2.5f).toFloat()
                    return indicator
                }
            }
            this.vp.adapter = MAdapter(childFragmentManager, this@NewFindFragment.lifecycle)
            this.magic.navigator=navigator
            ViewPager2Helper.bind(magic, vp)
            hasInit=true
            // Handles a request made before the view was first built; requests made later are
            // handled in onSupportVisible.
            if(this.vp.currentItem!=2 && index==2){
                this.vp.currentItem=2
                index = -1
            }
        }
    }

}
