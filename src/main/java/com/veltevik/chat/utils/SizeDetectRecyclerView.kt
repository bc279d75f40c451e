/*
 * Forwards two events to one optional listener: each size change, after RecyclerView has handled
 * it, and each press on the list. With no listener set, both events are dropped.
 */
package com.veltevik.chat.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 대화 목록: 크기가 바뀔 때(키보드가 열리고 닫힐 때)와 목록을 눌렀을 때를 알린다.
 */
class SizeDetectRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface OnSizeChangingListener {
        fun onListTouch()
        fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    }

    private var listener: OnSizeChangingListener? = null

    fun setOnSizeChangingListener(listener: OnSizeChangingListener?) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        listener?.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Watching ACTION_DOWN here catches a press even when a child takes the touch. Returning
        // super's result leaves scrolling unchanged.
        if (e.action == MotionEvent.ACTION_DOWN) listener?.onListTouch()
        return super.onInterceptTouchEvent(e)
    }
}
