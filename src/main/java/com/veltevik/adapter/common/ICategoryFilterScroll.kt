package com.veltevik.adapter.common

/**
 * The list under a category filter, scrolled by the filter: to a category's rows, below the
 * sticky filter, or to a focused deal.
 */
interface ICategoryFilterScroll {
    fun setScrollPosition(gridHeight: Int, stickyHeight: Int)

    fun scrollByStickyOffset()

    fun scrollByFocusDeal(focusDealNo: Long, focusDealPosition: Int)

    /** The sticky category strip's new height (it grows with a 2-depth row); ignored where nothing follows it. */
    fun updateStickyHeight(stickyHeight: Int) {}
}
