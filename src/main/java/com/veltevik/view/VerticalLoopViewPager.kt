/*
 * Makes a LoopViewPager's horizontal paging appear vertical. Its page transformer cancels each
 * page's horizontal slide and offsets it by page height instead. Both canScroll overrides return
 * false, and overscroll effects are turned off.
 */
package com.veltevik.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class VerticalLoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LoopViewPager(context, attrs) {

    init {
        configurePager()
    }

    private fun configurePager() {
        // The true argument reverses the drawing order of pages.
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun canScrollHorizontally(direction: Int): Boolean = false

    override fun canScrollVertically(direction: Int): Boolean = false


    class VerticalPageTransformer : ViewPager.PageTransformer {
        /**
         * Example: position 0.5 on a 400x800 page sets translationX to -200, cancelling the
         * pager's shift, and translationY to 400, so the page shows half a page below.
         */
        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            val pageHeight = view.height
            when {
                // Pages more than one page away are hidden; only positions from -1 to 1 stay
                // visible.
                position < -1.0f -> {
                    view.alpha = 0.0f
                }

                position <= 1.0f -> {
                    view.alpha = 1.0f
                    view.translationX = pageWidth * -position
                    val yPosition = position * pageHeight
                    view.translationY = yPosition
                }

                else -> view.alpha = 0.0f
            }
        }
    }
}
