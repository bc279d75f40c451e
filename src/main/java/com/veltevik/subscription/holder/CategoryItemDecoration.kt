/*
 * Adds 6dp to the left of every chip after the first, giving gaps between chips and none before
 * the first.
 */
package com.veltevik.subscription.holder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.tmoncommon.util.DIPManager

/** Spaces the category chips of a subscription's deal list. */
class CategoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports position -1 and gets no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (1 == 1) outRect.left = DIPManager.dp2px(6f) else outRect.top = DIPManager.dp2px(8f)
        }
    }
}
