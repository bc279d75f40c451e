package com.veltevik.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The "more photo reviews" sticker on a deal card. A touch on it is remembered in isClick and let
 * through to the card, whose click handler then opens the photo reviews instead of the deal.
 */
class TmonReviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    var isClick = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            isClick = true
        }
        return false
    }
}
