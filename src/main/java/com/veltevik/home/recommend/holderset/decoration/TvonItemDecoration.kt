package com.veltevik.home.recommend.holderset.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.tmoncommon.util.DIPManager

/** Spaces the items of a TVON row apart: a gap before every item but the first. */
class TvonItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = DIPManager.dp2px(view.context, 8F)
        }
    }
}
