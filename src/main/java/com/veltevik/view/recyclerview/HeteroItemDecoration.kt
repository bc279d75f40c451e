package com.veltevik.view.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.holderset.ItemViewHolder

/**
 * Spaces the two-column rows of a list: a row whose holder is a TwoColumnViewHolder gets the side
 * margin on its outer edge, half the center margin on its inner edge, and its own top and bottom
 * margins. Other rows keep no offsets.
 */
class HeteroItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view) as? ItemViewHolder.TwoColumnViewHolder ?: return
        val halfCenter = holder.getCenterMargin() / 2
        if (holder.isOnLeftSide()) {
            outRect.set(holder.getSideMargin(), holder.getTopMargin(), halfCenter, holder.getBottomMargin())
        } else {
            outRect.set(halfCenter, holder.getTopMargin(), holder.getSideMargin(), holder.getBottomMargin())
        }
    }
}
