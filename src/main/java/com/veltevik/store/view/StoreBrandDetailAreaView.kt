package com.veltevik.store.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.tmoncommon.util.DIPManager

/**
 * The brand side of the seller store's filter; its brand lists keep a left margin between the
 * brands.
 */
class StoreBrandDetailAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** 8dp before every brand but the first. */
    class LeftMarginDecorator : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) outRect.left = DIPManager.dp2px(8f)
        }
    }
}
