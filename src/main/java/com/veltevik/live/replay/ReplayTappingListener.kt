/*
 * Filters raw touch events down to taps inside one area of a shown view and reports them as single
 * or double taps. onTouchEvent checks viewArea, the view's shown state and, if a fragment was
 * given, its userVisibleHint. Only events that pass all three checks reach a GestureDetector,
 * which calls the overridable onSingleTap and onDoubleTap.
 */
package com.veltevik.live.replay

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

abstract class ReplayTappingListener(view: View, fragment: Fragment? = null) {
    private var fragmentRef: WeakReference<Fragment>? = null

    init {
        if (fragment != null) {
            fragmentRef = WeakReference(fragment)
        }
    }

    fun View.getGlobalViewRect(): Rect {
        val viewRect = Rect()
        this.getGlobalVisibleRect(viewRect)

        return viewRect
    }

    open fun onSingleTap() {}
    open fun onDoubleTap() {}

    abstract val viewArea: Rect

    private val targetView: View = view

    private val gestureDetector = GestureDetector(
        view.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                onDoubleTap()
                return super.onDoubleTap(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onSingleTap()
                return super.onSingleTapConfirmed(e)
            }
        }
    )

    fun onTouchEvent(ev: MotionEvent?) {
        if (ev == null) return

        val isTappedOnvideo = viewArea.contains(ev.x.toInt(), ev.y.toInt())
        val isViewShown = targetView.isShown
        var isViewVisible = true

        fragmentRef?.let {
            val fragment = it.get()
            // The fragment is held weakly, so once it has been collected this check fails and
            // every later event is dropped.
            isViewVisible = fragment != null && fragment.userVisibleHint
        }

        if (!isTappedOnvideo || !isViewShown || !isViewVisible) {
            return
        }

        // Events outside the area never reach the detector, so a gesture that starts or ends
        // outside viewArea reaches it incomplete.
        gestureDetector.onTouchEvent(ev)

    }
}
