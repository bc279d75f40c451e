/*
 * Draws grid cell borders in onDrawOver, after the children are drawn, so the lines sit on top of
 * item content. In innerOnly mode each visible child's border is traced as a path that skips the
 * sides lying on the grid's outer boundary. Otherwise the child's full rectangle is stroked, with
 * its outer sides pulled in by half the stroke width. The edge tests work out row and column from
 * the adapter position alone, so they assume every item spans exactly one cell.
 */
package com.veltevik.view.recyclerview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridOverDrawDividerDecoration(
    @ColorInt dividerColor: Int,
    private val dividerWidth: Int,
    private val innerOnly: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * When set, this replaces the adapter's count, both for the bottom-row test and for the cutoff
     * on child positions.
     */
    var itemCount : Int? = null

    private val dividerPaint = Paint().apply {
        color = dividerColor
        strokeWidth = dividerWidth.toFloat()
        // A STROKE paint centres each line on the path, so half of dividerWidth falls on each side
        // of a cell edge.
        style = Paint.Style.STROKE
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        // Nothing is drawn when there is no count at all: neither this override nor an attached
        // adapter.
        val itemCount = this.itemCount ?: parent.adapter?.itemCount ?: return

        val childCount = parent.childCount
        val displayedChildRange = 0 until parent.childCount
        // The edge tests use the child's adapter position as the item position in the grid.
        displayedChildRange.forEach { displayedIndex ->
            val child: View = parent.getChildAt(displayedIndex) ?: return@forEach
            val childIndex = parent.getChildAdapterPosition(child)
            val childRect = Rect()
            child.getDrawingRect(childRect)
            // Moves the child's rectangle into the parent's coordinate space so the lines match
            // where the child actually appears on the parent canvas.
            parent.offsetDescendantRectToMyCoords(child, childRect)

            if (childIndex >= itemCount) return // itemCount 보다 큰 범위의 자식 뷰는 걸러줌
            if (innerOnly) {
                // Walks the sides clockwise from the top-left corner: moveTo lifts the pen so an
                // outer side is skipped, and lineTo draws the side. With spanCount 2, position 0
                // is top and left, so only its right and bottom sides are stroked.
                Path().run {
                    moveTo(childRect.left.toFloat(), childRect.top.toFloat())
                    if (isTop(spanCount, childIndex)) {
                        moveTo((childRect.right).toFloat(), (childRect.top).toFloat())
                    } else {
                        lineTo((childRect.right).toFloat(), (childRect.top).toFloat())
                    }
                    if (isRight(spanCount, childIndex)) {
                        moveTo((childRect.right).toFloat(), (childRect.bottom).toFloat())
                    } else {
                        lineTo((childRect.right).toFloat(), (childRect.bottom).toFloat())
                    }
                    if (isBottom(spanCount, itemCount, childIndex)) {
                        moveTo((childRect.left).toFloat(), (childRect.bottom).toFloat())
                    } else {
                        lineTo((childRect.left).toFloat(), (childRect.bottom).toFloat())
                    }
                    if (isLeft(spanCount, childIndex)) {
                        moveTo(childRect.left.toFloat(), childRect.top.toFloat())
                    } else {
                        lineTo(childRect.left.toFloat(), childRect.top.toFloat())
                    }
                    // Neighbouring cells stroke their shared inner edge along the same line, so it
                    // is painted twice in the same spot.
                    c.drawPath(this, dividerPaint)
                }
            } else {
                // With dividerWidth 4 the offset is 2, which keeps the whole stroke inside the
                // child on outer sides; integer division makes width 3 give 1.
                val offset = dividerWidth / 2
                childRect.left = if (isLeft(spanCount, childIndex)) { childRect.left + offset} else { childRect.left }
                childRect.top = if (isTop(spanCount, childIndex)) { childRect.top + offset } else { childRect.top }
                childRect.right = if (isRight(spanCount, childIndex)) { childRect.right - offset } else { childRect.right }
                childRect.bottom = if (isBottom(spanCount, itemCount, childIndex)) { childRect.bottom - offset } else { childRect.bottom }
                c.drawRect(childRect, dividerPaint)
            }
        }
    }

    /**
     * The first spanCount positions form the top row.
     */
    fun isTop(spanCount: Int, position: Int): Boolean {
        return position < spanCount
    }

    /**
     * Column is position % spanCount; with spanCount 3, positions 0, 3 and 6 count as left.
     */
    fun isLeft(spanCount: Int, position: Int): Boolean {
        return position % spanCount == 0
    }

    /**
     * With spanCount 3, positions 2, 5 and 8 are in the rightmost column.
     */
    fun isRight(spanCount: Int, position: Int): Boolean {
        return (position % spanCount == spanCount - 1)
    }

    /**
     * The threshold is itemCount minus the size of the last row; for a full last row, spanCount 3
     * and count 6 give 6 - (5 % 3 + 1) = 3, so positions 3 to 5 are bottom.
     */
    fun isBottom(spanCount: Int, spanItemCount: Int, position: Int): Boolean {
        // Example with spanCount 3 and spanItemCount 7: the threshold is 7 - (6 % 3 + 1) = 6, so
        // position 6 counts as bottom.
        return position >= spanItemCount - ((spanItemCount - 1) % spanCount + 1)
    }
}
