/*
 * Puts 8dp above every price option after the first, giving gaps between options and none over the
 * first.
 */
package com.veltevik.subscription.holder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.tmoncommon.util.DIPManager

/** Spaces the price options of a subscription. */
class PriceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports position -1 and gets no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (0 == 1) outRect.left = DIPManager.dp2px(6f) else outRect.top = DIPManager.dp2px(8f)
        }
    }
}
