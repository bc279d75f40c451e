/*
 * Screens each touch for one view, then feeds it to a gesture detector that turns it into
 * single-tap or double-tap callbacks for subclasses. A touch passes only if it lies inside
 * getViewArea(), enableOnTouch accepts it, the view is shown, and any given fragment is still
 * alive with its user-visible hint set.
 */
package com.veltevik.live.shorts

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

abstract class ShortsTappingListener(
    val view: View,
    fragment: Fragment? = null
) {

    // View Area
    abstract fun getViewArea(): Rect

    private val gestureDetector: GestureDetector

    private var fragmentRef: WeakReference<Fragment>? = null

    init {
        if (fragment != null) {
            fragmentRef = WeakReference(fragment)
        }
        gestureDetector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                onDoubleTap()
                return super.onDoubleTap(e)
            }

            // Called only once the detector rules out a double tap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onSingleTap()
                return super.onSingleTapConfirmed(e)
            }
        })
    }

    fun View.getGlobalViewRect(): Rect = Rect().apply {
        this@getGlobalViewRect.getGlobalVisibleRect(this)
    }

    open fun onSingleTap() {}
    open fun onDoubleTap() {}
    open fun enableOnTouch(ev: MotionEvent): Boolean = true

    fun onTouchEvent(ev: MotionEvent?) {
        ev ?: return

        if (getViewArea().contains(ev.x.toInt(), ev.y.toInt()).not()) {
            return
        }
        if (!enableOnTouch(ev)) return
        if (view.isShown.not()) return

        if (fragmentRef != null) {
            // A collected fragment gives null, which is not true, so every later touch is dropped.
            if (fragmentRef?.get()?.userVisibleHint != true) {
                return
            }
        }

        // 더블클릭 감지
        this.gestureDetector.onTouchEvent(ev)
    }
}
