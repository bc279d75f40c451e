/*
 * A black FrameLayout that consumes every touch its children don't handle, so those touches never
 * reach views behind it.
 */
package com.veltevik.webview.view

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Fullscreen moddae webview 가 붙는 layout
 */

class FullScreenLayout(context: Context) : FrameLayout(context) {

    init {
        setBackgroundColor(Color.BLACK)
    }

    override fun onTouchEvent(evt: MotionEvent): Boolean {
        return true
    }
}
