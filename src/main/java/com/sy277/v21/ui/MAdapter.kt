package com.sy277.v21.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sy277.app.R

/**
 * The Discover tab's pages, by position: categories, rankings and new servers, each an empty
 * page.
 */
class MAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    /**
     * The three tab pages; position is always 0 to 2.
     */
    override fun getItemCount() = 3

    /**
     * A new page for each position, all on the same page_find layout.
     */
    override fun createFragment(position: Int) = Fragment(R.layout.page_find)
}
