/*
 * Draws one tooltip view over every visible target view found under the children of a
 * RecyclerView, after the items are drawn. Each copy is centered on its target, then shifted left
 * by offsetRight and down by offsetTop. Placement uses the tooltip's current width and height.
 */
package com.veltevik.view

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.util.UIUtils

class TmonTooltipDecoration : RecyclerView.ItemDecoration() {

    var targetViewId: Int? = null
    var targetContainerId: Int? = null

    var offsetRight = 0
    var offsetTop = 0

    var tooltip: View? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (tooltip == null) {
            return
        }

        c.save()

        var parentPoint = intArrayOf(0, 0)
        parent.getLocationOnScreen(parentPoint)

        val allChildren = UIUtils.getAllChildren(parent)
        val targetViewId = this.targetViewId
        if (allChildren != null) {
            for (child in allChildren) {
                // A null targetViewId looks up -1 (View.NO_ID), which finds no view, so nothing is
                // drawn.
                val adView = child.findViewById<View>(targetViewId ?: -1)
                if (adView == null || adView.visibility != View.VISIBLE) continue

                var point = intArrayOf(0, 0)
                adView.getLocationOnScreen(point)

                // Screen coordinates are made relative to the parent. Example: target x 300,
                // parent x 100, target width 80, tooltip width 40, offsetRight 10 gives 200 + 40 -
                // 20 - 10 = 210.
                val mx: Int = (point[0] - parentPoint[0]) + (adView.width / 2) - ((tooltip?.width ?: 0) / 2) - offsetRight
                val my: Int = (point[1] - parentPoint[1]) + (adView.height / 2) - ((tooltip?.height ?: 0) / 2) + offsetTop

                // Positions are relative to the parent, so each tooltip is drawn from an untranslated canvas
                c.save()
                c.translate(mx.toFloat(), my.toFloat())
                tooltip?.draw(c)
                c.restore()
            }
        }

        c.restore()
    }
}
