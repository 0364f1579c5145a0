/*
 * Sets up the home tab's two-title pager. initView turns the types into page fragments and titles
 * and hands the fixed pages list to a FragmentPagerAdapter. The titles are restyled through select
 * whenever the page changes. bd and pages are filled only in initView, so select and
 * backToRecyclerTop rely on it having run.
 */
package com.sy277.v21.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.view.main.MainGamePageFragment
import com.sy277.app.databinding.FragmentViewpagerBinding
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.main.LDMainGamePageFragment
import com.sy277.app1.core.view.main.NewMainGamePageFragment

/**
 * The home tab: a page for each of the first two entries of the app-init frame (AppModel.frame;
 * 1234: the recommend page, 4: the limited-discount page, else the home game tab of that game
 * type) under their titles; without a frame, the recommend page and the first game type's tab.
 */
class MainFragment : BaseFragment<Any?>() {
    lateinit var bd: FragmentViewpagerBinding
    private val pages = ArrayList<BaseFragment<*>>()

    override fun getLayoutResId() = R.layout.fragment_viewpager

    override fun getContentResId() = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        bd = FragmentViewpagerBinding.bind(rootView)
        // Only two title views exist, so a frame of [4, 1, 2] yields pages for 4 and 1; an empty
        // frame yields no pages.
        val types = (AppModel.frame ?: listOf(1234, AppModel.getFirstGameType())).take(2)
        val titles = listOf(bd.tvTitle1, bd.tvTitle2)
        // With a single type the second title is hidden, while the first always stays shown.
        bd.tvTitle2.visibility = if (types.size > 1) View.VISIBLE else View.GONE
        types.forEachIndexed { i, type ->
            pages.add(when (type) {
                1234 -> NewMainGamePageFragment()
                4 -> LDMainGamePageFragment()
                else -> MainGamePageFragment.newInstance(type)
            })
            titles[i].text = getS(when (type) {
                1234 -> R.string.tuijian
                1 -> R.string.btyouxi
                2 -> R.string.zhekouyouxi
                4 -> R.string.xianshizhekou
                else -> R.string.h5youxi
            })
            // Each listener captures its own i, so a tap on the second title moves the pager to
            // page 1.
            titles[i].setOnClickListener { bd.viewPager.currentItem = i }
        }
        // With this behaviour only the shown page is resumed; the other page stops at started.
        bd.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size

            override fun getItem(position: Int) = pages[position]
        }
        bd.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        // onPageSelected does not fire for the opening page, so the first title is styled here.
        select(0)
    }

    /**
     * Both titles are restyled on each call. The chosen one gets 17sp, bold, colour c2 and its
     * underline; the other gets 13sp, c6 and an invisible underline, so it keeps its space.
     */
    private fun select(position: Int) {
        listOf(bd.tvTitle1 to bd.v1, bd.tvTitle2 to bd.v2).forEachIndexed { i, (tv, line) ->
            tv.textSize = if (i == position) 17f else 13f
            tv.paint.isFakeBoldText = i == position
            tv.setTextColor(ContextCompat.getColor(_mActivity, if (i == position) R.color.c2 else R.color.c6))
            line.visibility = if (i == position) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * The shown page's list back at its top.
     */
    fun backToRecyclerTop() {
        // Does nothing when there is no page at that position, when its view is not made yet, or
        // when it has no view with id recyclerView.
        pages.getOrNull(bd.viewPager.currentItem)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
    }
}
