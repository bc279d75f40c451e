/*
 * Paints one tooltip view over a RecyclerView, once per child that holds a visible view with
 * targetViewId. Each target's screen coordinates are made relative to the RecyclerView, the canvas
 * is translated there, and the tooltip draws itself. The tooltip's width and height stay zero
 * until it has been measured and laid out.
 */
package com.veltevik.mytmon.decoration

import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class MyTmonTooltipDecoration : RecyclerView.ItemDecoration() {

    var tooltip: View? = null
    var targetViewId: Int? = null
    var targetContainerId: Int? = null

    var anchorPosition: AnchorPosition = AnchorPosition.BELOW

    var offsetTop: Int = 0
    var offsetRight: Int = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        tooltip ?: return

        canvas.save()

        val parentLocationArray = intArrayOf(0, 0)
        parent.getLocationOnScreen(parentLocationArray)

        // Draw the tooltip over every visible target view among the RecyclerView's children
        repeat(parent.childCount) { i ->
            val container = parent.getChildAt(i) ?: return@repeat

            container.findViewById<View>(targetViewId ?: -1)?.let { targetView ->
                val visibility = targetView.visibility

                if (visibility == View.VISIBLE) {
                    val targetViewLocationArray = intArrayOf(0, 0)
                    targetView.getLocationOnScreen(targetViewLocationArray)

                    val topPosition =
                        when (anchorPosition) {
                            AnchorPosition.ABOVE -> -(tooltip?.height ?: 0)
                            AnchorPosition.BELOW -> 0
                        }

                    // Example: a target at x 300 relative to the list, width 100, with a tooltip
                    // width of 80 and offsetRight 10, gives 300 + 50 - 40 - 10 = 300.
                    val toolTipStartXPosition = targetViewLocationArray[0] - parentLocationArray[0] + (targetView.width / 2) - ((tooltip?.width ?: 0) / 2) - offsetRight

                    // Starts at the target's vertical centre; ABOVE lifts the tooltip by its own
                    // height, so its bottom edge meets that centre.
                    val toolTipStartYPosition = targetViewLocationArray[1] - parentLocationArray[1] + (targetView.height / 2) + topPosition + offsetTop

                    // Saving per target keeps each translate from adding onto the previous one.
                    canvas.save()
                    canvas.translate(
                        toolTipStartXPosition.toFloat(),
                        toolTipStartYPosition.toFloat()
                    )

                    tooltip?.draw(canvas)
                    canvas.restore()
                }
            }
        }

        canvas.restore()
    }

    enum class AnchorPosition {
        ABOVE, BELOW
    }
}
