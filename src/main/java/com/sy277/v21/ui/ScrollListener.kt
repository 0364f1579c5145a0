package com.sy277.v21.ui

import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.databinding.FragmentDiscountNewBinding

/**
 * Fades the discount page's title bar in over the header as the list scrolls up by titleHeight.
 */
class ScrollListener(
    private val titleHeight: Int,
    private val page: NewDiscountFragment,
    private val vb: FragmentDiscountNewBinding
) : RecyclerView.OnScrollListener() {
    private var scrolled = 0

    init {
        // Sets the starting look before any scroll: transparent at offset 0.
        show()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolled += dy
        show()
    }

    private fun show() {
        // Zero or negative heights show the bar at once; e.g. 150 of 300 px gives 0.5.
        val alpha = if (titleHeight <= 0) 1f else (scrolled.toFloat() / titleHeight).coerceIn(0f, 1f)
        // mutate keeps the fade from reaching other views that share this drawable.
        vb.llTitle.background.mutate().alpha = (alpha * 255).toInt()
        vb.tvTitle.alpha = alpha
        page.isTitleShow = alpha >= 1f
    }
}
