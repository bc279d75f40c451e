package com.veltevik.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * A CoordinatorLayout that lets its list be pulled down past the top: the target view follows the
 * pull, never above limitTransBottomY. Let go beyond a fifth of the target's height, the target
 * slides out and the listener is told (overScrollPreFinish, then overScrollFinish); short of that
 * it springs back.
 */
class TmonOverScrollCoordinatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CoordinatorLayout(context, attrs, defStyleAttr) {

    interface OnOverScrollFinishListener {
        fun overScrollPreFinish()
        fun overScrollFinish()
    }

    private var limitTransBottomY = 0
    private var targetView: View? = null
    private var onOverScrollFinishListener: OnOverScrollFinishListener? = null

    fun setLimitTransBottomY(limit: Int) {
        limitTransBottomY = limit
    }

    fun setTargetView(view: View) {
        targetView = view
    }

    fun setOnOverScrollFinishListener(listener: OnOverScrollFinishListener) {
        onOverScrollFinishListener = listener
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val started = super.onStartNestedScroll(child, target, axes, type)
        return started || (type == ViewCompat.TYPE_TOUCH && axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val view = targetView
        var moved = 0
        if (view != null && type == ViewCompat.TYPE_TOUCH && dy > 0 && view.translationY > limitTransBottomY) {
            val move = minOf(dy.toFloat(), view.translationY - limitTransBottomY)
            view.translationY -= move
            moved = move.toInt()
        }
        super.onNestedPreScroll(target, dx, dy - moved, consumed, type)
        consumed[1] += moved
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        val view = targetView
        if (view != null && type == ViewCompat.TYPE_TOUCH && dyUnconsumed < 0) {
            view.translationY = maxOf(limitTransBottomY.toFloat(), view.translationY - dyUnconsumed)
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        val view = targetView ?: return
        if (type != ViewCompat.TYPE_TOUCH || view.translationY <= limitTransBottomY) return
        if (view.translationY > view.height / 5f) {
            onOverScrollFinishListener?.overScrollPreFinish()
            view.animate().translationY(view.height.toFloat())
                .withEndAction { onOverScrollFinishListener?.overScrollFinish() }
                .start()
        } else {
            view.animate().translationY(limitTransBottomY.toFloat()).start()
        }
    }
}
