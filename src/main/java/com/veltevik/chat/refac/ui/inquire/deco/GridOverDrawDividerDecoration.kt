/*
 * Draws grid divider lines over the children of a RecyclerView that uses a GridLayoutManager, once
 * per attached child on each onDrawOver pass. Each child's bounds are mapped into the parent's
 * coordinates. Its grid edges are found from its layout position by span arithmetic, which assumes
 * every item fills exactly one span. With innerOnly, only the sides that face another cell are
 * stroked. Otherwise a full rectangle is stroked, pulled inward on the outer grid sides.
 */
package com.veltevik.chat.refac.ui.inquire.deco

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridOverDrawDividerDecoration(
    private val dividerColor: Int,
    private val dividerWidth: Int,
    val innerOnly: Boolean = true,
) : RecyclerView.ItemDecoration() {

    /**
     * When set, this replaces the adapter's item count in the bottom-row test and in the cutoff
     * for skipping children; when both are null, nothing is drawn.
     */
    var itemCount: Int? = null

    /**
     * Uses a stroke style, so each line is centered on the cell edge, with half its width on each
     * side.
     */
    private val paint: Paint = Paint().apply {
        color = dividerColor
        strokeWidth = dividerWidth.toFloat()
        style = Paint.Style.STROKE
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val childCount = itemCount ?: parent.adapter?.itemCount ?: return
        parent.children.forEach {
            val position = parent.getChildLayoutPosition(it)
            // The canvas uses the parent's coordinates, so the child's local drawing rect is
            // offset into them.
            val drawingRect = Rect().run {
                it.getDrawingRect(this)
                parent.offsetDescendantRectToMyCoords(it, this)
                return@run this
            }
            if (position >= childCount) return@forEach // Doesn't draw for disappear view
            if (innerOnly) {
                // The path walks top, right, bottom, left. An outer grid side is skipped with
                // moveTo and an inner side is drawn with lineTo, so neighbouring cells both stroke
                // their shared edge at the same coordinates.
                val p = Path().apply {
                    moveTo(drawingRect.left.toFloat(), drawingRect.top.toFloat())
                    // Top line
                    if (isTop(spanCount, position)) {
                        moveTo(drawingRect.right.toFloat(), drawingRect.top.toFloat())
                    } else {
                        lineTo(drawingRect.right.toFloat(), drawingRect.top.toFloat())
                    }
                    // Right line
                    if (isRight(spanCount, position)) {
                        moveTo(drawingRect.right.toFloat(), drawingRect.bottom.toFloat())
                    } else {
                        lineTo(drawingRect.right.toFloat(), drawingRect.bottom.toFloat())
                    }
                    // Bottom line
                    if (isBottom(spanCount, childCount, position)) {
                        moveTo(drawingRect.left.toFloat(), drawingRect.bottom.toFloat())
                    } else {
                        lineTo(drawingRect.left.toFloat(), drawingRect.bottom.toFloat())
                    }
                    // Left line
                    if (isLeft(spanCount, position)) {
                        moveTo(drawingRect.left.toFloat(), drawingRect.top.toFloat())
                    } else {
                        lineTo(drawingRect.left.toFloat(), drawingRect.top.toFloat())
                    }
                }
                c.drawPath(p, paint)
            } else {
                // This is half the stroke width; on an outer side the edge moves inward by it so
                // the centered stroke stays inside the cell, for example width 5 gives offset 2.
                val customOffset = dividerWidth / 2
                drawingRect.left = if (isLeft(spanCount, position)) {
                    drawingRect.left + customOffset
                } else {
                    drawingRect.left
                }
                drawingRect.top = if (isTop(spanCount, position)) {
                    drawingRect.top + customOffset
                } else {
                    drawingRect.top
                }
                drawingRect.right = if (isRight(spanCount, position)) {
                    drawingRect.right - customOffset
                } else {
                    drawingRect.right
                }
                drawingRect.bottom = if (isBottom(spanCount, childCount, position)) {
                    drawingRect.bottom - customOffset
                } else {
                    drawingRect.bottom
                }
                c.drawRect(drawingRect, paint)
            }
        }
    }

    private fun isTop(spanCount: Int, position: Int): Boolean =
        position < spanCount

    private fun isRight(spanCount: Int, position: Int): Boolean =
        position % spanCount == spanCount -1

    // The last row is full when the item count is a multiple of the span count
    private fun isBottom(spanCount: Int, childCount: Int, position: Int): Boolean {
        // For example, 7 items in 3 spans leave remainder 1, so only position 6 is bottom; 6 items
        // give remainder 0, so positions 3 to 5 are bottom.
        val remainder = childCount % spanCount
        return position >= childCount - if (remainder == 0) spanCount else remainder
    }

    private fun isLeft(spanCount: Int, position: Int): Boolean =
        position % spanCount == 0
}
