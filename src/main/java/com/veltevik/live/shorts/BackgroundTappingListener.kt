/*
 * Sends single taps on the dim background to the fragment's view model while immersive mode is on,
 * and ignores taps over the profile ripple or the deal pager.
 */
package com.veltevik.live.shorts

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

class BackgroundTappingListener(
    private val fragment: ShortsPlayerFragment,
    view: View
): ShortsTappingListener(view, fragment) {

    private var viewRect: Rect? = null

    /**
     * Measured once, on first use.
     */
    private val profileRippleRect: Rect by lazy {
        fragment.getBinding().profileRippleView.getGlobalViewRect()
    }

    private val dealViewRect: Rect by lazy {
        fragment.getBinding().dealViewPager.getGlobalViewRect()
    }

    override fun enableOnTouch(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()

        // taps on the profile ripple or the deal pager are ignored
        if (profileRippleRect.contains(x, y)) return false
        if (dealViewRect.contains(x, y)) return false

        return super.enableOnTouch(ev)
    }

    override fun getViewArea(): Rect {

        // Re-measured while null or empty, so a call made before layout is corrected on a later
        // call.
        if (viewRect?.isEmpty != false) {
            viewRect = fragment.getBinding().backgroundPlayerDim.getGlobalViewRect()
        }

        // An empty Rect contains no point, so outside immersive mode the base class drops every
        // touch.
        return if (fragment.viewModel.immersiveMode.value == true) {
            viewRect!!
        } else {
            Rect()
        }
    }

    override fun onSingleTap() {
        super.onSingleTap()
        fragment.viewModel.playerClickNotify()
    }
}
