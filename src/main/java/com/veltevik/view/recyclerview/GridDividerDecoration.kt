package com.veltevik.view.recyclerview

import android.content.res.Resources
import android.graphics.Rect
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.TmonApp
import com.veltevik.tmoncommon.util.DIPManager
import kotlin.math.roundToInt

/**
 * @param spanCount 그리드 열 개수
 * @param horizontalDividerDP 아템 간 가로 간격
 * @param verticalDividerDP 아템 간 세로 간격
 */
class GridDividerDecoration(
    val spanCount: Int,
    horizontalDividerDP: Float,
    verticalDividerDP: Float
) : RecyclerView.ItemDecoration() {

    /**
     * Caches [left, right] offsets per span index. They are computed once and reused by every
     * later single-cell item in the same column.
     */
    private val spanOffsetCache = SparseArray<Array<Int>>()

    private val horizontalDividerPx =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            horizontalDividerDP,
            Resources.getSystem().displayMetrics
        ).roundToInt()

    private val verticalDividerPx =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            verticalDividerDP,
            Resources.getSystem().displayMetrics
        ).roundToInt()

    /**
     * Each cell's left plus right offset equals this share. Example: spanCount 3 and 12dp give 8.
     * Span 0 gets 0/8, span 1 gets 12-8=4 and 4, span 2 gets 8/0, so every column loses the same
     * width.
     */
    private val edgeInset = DIPManager.dp2px(
        TmonApp.getApp(),
        (horizontalDividerDP * (spanCount - 1)/ spanCount)
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        view.layoutParams?.let { layoutParam ->
            if (layoutParam !is GridLayoutManager.LayoutParams)
                return

            val spanSize = layoutParam.spanSize
            // Full-width items get no offsets at all, including no bottom spacing.
            if (spanCount == spanSize)
                return // Do not draw divider for full size view

            val spanIndex: Int = layoutParam.spanIndex
            val spanOffsets = if (spanSize == 1) spanOffsetCache.get(spanIndex) else null
            if (spanOffsets != null) {
                outRect.left = spanOffsets[0]
                outRect.right = spanOffsets[1]
            } else {
                when (spanIndex) {
                    0 -> {
                        outRect.left = 0
                        outRect.right = edgeInset
                    }
                    else -> {
                        // Uses the span to its left if cached; otherwise its right offset is
                        // derived from the same per-span step.
                        val leftSpanRightOffset = spanOffsetCache.get(spanIndex - 1)?.get(1)
                            ?: (edgeInset - (spanIndex - 1) * (horizontalDividerPx - edgeInset))
                        val thisLeftOffset = horizontalDividerPx - leftSpanRightOffset
                        outRect.left = thisLeftOffset
                        outRect.right = edgeInset - thisLeftOffset
                    }
                }
                outRect.right -= (spanSize - 1) * (horizontalDividerPx - edgeInset)

                if (spanSize == 1)
                    spanOffsetCache.put(spanIndex, arrayOf(outRect.left, outRect.right))
            }

            //상하 여백은 아이템간 여백만 지정
            outRect.bottom = verticalDividerPx
        }
    }
}
