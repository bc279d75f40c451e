/*
 * Stretches the tabs to fill the bar when their combined width is narrower than the layout. After
 * each measure, onMeasure adds up every tab's width, padding and horizontal margins and splits the
 * leftover space evenly. It then posts adjustTabWidths 50 ms later, which raises each tab's
 * minimum width and requests another layout.
 */
package com.veltevik.mytmon.myreview.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayout

class ReviewTabLayout: TabLayout {

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        try {
            if (tabCount == 0) return

            val tabSize = tabCount
            val measuredWidth = measuredWidth
            // Relies on TabLayout's first child being the LinearLayout strip that holds the tab
            // views.
            val linearLayout = getChildAt(0) as LinearLayout

            var totalWidth = 0
            for (i in 0 until tabSize) {
                val tabTextView = linearLayout.getChildAt(i)
                val marginLayoutParams = tabTextView.layoutParams as ViewGroup.MarginLayoutParams
                totalWidth += tabTextView.measuredWidth + tabTextView.paddingStart + tabTextView.paddingEnd +
                        marginLayoutParams.leftMargin + marginLayoutParams.rightMargin
            }

            if (totalWidth < measuredWidth) {
                // Example: a 1000 px bar with tabs totalling 700 px gives 300 / 2 = 150 extra px
                // for each of two tabs; integer division drops any remainder.
                val left = (measuredWidth - totalWidth) / tabSize
                // Deferring the change keeps the minimum-width updates and requestLayout out of
                // the measure pass that is still running.
                this.postDelayed({
                    adjustTabWidths(tabSize, linearLayout, left, this)
                }, 50)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun adjustTabWidths(
        tabSize: Int,
        linearLayout: LinearLayout,
        left: Int,
        tabLayout: ReviewTabLayout
    ) {
        for (i in 0 until tabSize) {
            val tabTextView = linearLayout.getChildAt(i)
            val newWidth = tabTextView.measuredWidth + tabTextView.paddingStart + tabTextView.paddingEnd + left
            // Sets a minimum width rather than a fixed width, so a tab can still measure wider
            // than this value.
            tabTextView.minimumWidth = newWidth
        }
        tabLayout.requestLayout()
    }
}
