/*
 * Scroll control for the category filter: stop scrolling, store a sticky position given grid and
 * linear heights, read it back, and scroll to it.
 */
package com.veltevik.home.photoreview.interface_

interface ICategoryFilterScroller {
    fun stopScroll()
    fun setStickyPos(gridHeight: Int, linearHeight: Int)
    fun getStickyPos(): Int
    fun scrollToStickyPos()
    fun scrollToStickyPosWhenClickedCategory()
}
