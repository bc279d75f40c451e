/*
 * Extends ViewPager with a flag that blocks paging and with touch and hover handlers that return
 * false instead of throwing when the framework raises IllegalArgumentException. While the flag is
 * set, intercepting returns true, so child views get no touches, and onTouchEvent consumes events
 * without calling ViewPager, so pages don't move.
 */
package com.veltevik.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class TmonViewPager : ViewPager {

    /**
     * ViewPager Drag 제한을 위한 플래그
     */
    var mIsDisableViewPager: Boolean = false

    /**
     * Delegates with null attrs, the same as the two-argument constructor's default.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun onInterceptHoverEvent(event: MotionEvent?): Boolean {
        return try {
            super.onInterceptHoverEvent(event)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            if (mIsDisableViewPager) {
                true
            } else {
                super.onInterceptTouchEvent(ev)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            if (mIsDisableViewPager) {
                true
            } else {
                super.onTouchEvent(ev)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
