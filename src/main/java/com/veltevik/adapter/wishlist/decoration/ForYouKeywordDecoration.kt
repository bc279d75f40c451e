package com.veltevik.adapter.wishlist.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the keyword tags of a horizontal row: itemSpace between two tags, edgeSpace before the
 * first tag and after the last.
 */
class ForYouKeywordDecoration(private val itemSpace: Int, private val edgeSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) edgeSpace else itemSpace
        outRect.right = if (position == last) edgeSpace else 0
    }
}
