package com.veltevik.outlet.aac.layoutmodel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.tmoncommon.util.DIPManager

/**
 * The brand area of the outlet store's filter; its value lists keep a left margin between the
 * values.
 */
class OutletStoreBrandAreaLayoutModel {

    /** 8dp before every value but the first. */
    class LeftMarginDecorator : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) outRect.left = DIPManager.dp2px(8f)
        }
    }
}
