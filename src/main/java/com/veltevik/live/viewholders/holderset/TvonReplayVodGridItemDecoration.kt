package com.veltevik.live.viewholders.holderset

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the VOD grid: the half-width cells get horizontalSpace between the two columns and
 * verticalSpace below each row; full-width rows (info, deals) keep no spacing.
 */
class TvonReplayVodGridItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: return
        if (params.spanSize >= spanCount) return

        val half = horizontalSpace / 2
        outRect.left = if (params.spanIndex == 0) 0 else half
        outRect.right = if (params.spanIndex + params.spanSize >= spanCount) 0 else half
        outRect.bottom = verticalSpace
    }
}
