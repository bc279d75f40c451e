package com.veltevik.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The player's double-tap area: a double tap on the left half asks to rewind, on the right half to
 * go forward. A single tap is handed on as a click.
 */
class RewindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    interface RewindViewDoubleTapListener {
        fun onDoubleTap(isRewind: Boolean)
    }

    private var doubleTapListener: RewindViewDoubleTapListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            doubleTapListener?.onDoubleTap(e.x < width / 2f)
            return true
        }
    })

    fun setRewindDoubleTapListener(listener: RewindViewDoubleTapListener?) {
        doubleTapListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}
