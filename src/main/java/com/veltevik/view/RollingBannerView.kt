package com.veltevik.view

/**
 * A banner that rolls its pages by itself. The list screens find these among their holders and
 * start, stop or reset the rolling as the screen is shown, hidden or refreshed.
 */
interface RollingBannerView {
    fun startRolling()

    fun stopRolling()

    fun resetRolling()
}
