/*
 * Draws colored overlays on top of registered descendant views while preview mode is on. Callers
 * register view ids, with optional colors, through putHideEnabledView. After the children draw,
 * dispatchDraw walks the whole subtree for matching ids and paints a rectangle over each one, and
 * toggling isPreviewMode triggers that redraw.
 */
package com.veltevik.mytmon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ContentPreviewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    /**
     * Maps a view id to its highlight color, where a null value means defaultPreviewColor is used.
     */
    private val hideEnabledViews: HashMap<Int, Int?> = HashMap()
    
    private val paint = Paint()
    var defaultPreviewColor: Int = 0
    var isPreviewMode: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private fun drawViewHighlight(view: View, canvas: Canvas?) {
        // Skips views that aren't visible and views whose width and height are both zero.
        if (View.VISIBLE == view.visibility && (0 != view.width || 0 != view.height)) {
            val drawingRect = Rect()
            view.getDrawingRect(drawingRect)
            // The drawing rect is in the child's own coordinates, so it is shifted into this
            // layout's coordinates to land over the child.
            offsetDescendantRectToMyCoords(view, drawingRect)
            paint.color = if (null != hideEnabledViews[view.id]) hideEnabledViews[view.id]!! else defaultPreviewColor
            canvas?.drawRect(drawingRect, paint)
        }
    }

    private fun findHideEnabledViews(parent: ViewGroup) : List<View> {
        val hideEnabledChildren = ArrayList<View>()
        parent.childCount.let { childCount ->
            (0 until childCount).forEach {
                val child = parent.getChildAt(it)
                if (hideEnabledViews.containsKey(child.id))
                    hideEnabledChildren.add(child)
                // Recursing finds matches at any depth, not just among direct children.
                if (child is ViewGroup)
                    hideEnabledChildren.addAll(findHideEnabledViews(child))
            }
        }
        return hideEnabledChildren
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first so the highlights cover them.
        super.dispatchDraw(canvas)
        if (isPreviewMode) {
            canvas?.save()
            findHideEnabledViews(this).forEach { drawViewHighlight(it, canvas) }
            canvas?.restore()
        }
    }

    fun putHideEnabledView(id: Int, highlightColor: Int? = null) {
        hideEnabledViews[id] = highlightColor
    }

    /**
     * Does not invalidate, so overlays already drawn stay until the next redraw.
     */
    fun clear() {
        hideEnabledViews.clear()
    }
}
