/*
 * Replaces LinearSnapHelper's centre snapping for horizontal lists: findSnapView picks the child
 * whose start edge is nearest the padded start, and calculateDistanceToFinalSnap scrolls by that
 * gap.
 */
package com.veltevik.category.categorylist.holderset

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the item nearest the list's start edge to that edge, so a horizontal row of banners
 * settles with its first visible banner fitted at the left.
 */
class CustomFitLinearSnapHelper : LinearSnapHelper() {
    /**
     * Only x is set: for a target starting at 40 with start padding 16, out is [24, 0], scrolling
     * 24 px forward. A vertical list gets [0, 0].
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = OrientationHelper.createHorizontalHelper(layoutManager)
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Vertical lists keep LinearSnapHelper's own choice.
        if (!layoutManager.canScrollHorizontally()) return super.findSnapView(layoutManager)
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        var closest: View? = null
        var best = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = Math.abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            // Strict less-than keeps the earlier child on a tie. With no attached children, the
            // result is null.
            if (distance < best) {
                best = distance
                closest = child
            }
        }
        return closest
    }
}
