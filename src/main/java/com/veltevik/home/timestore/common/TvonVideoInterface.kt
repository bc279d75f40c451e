package com.veltevik.home.timestore.common

import android.graphics.Rect

/**
 * A time store row that plays a TV-on video: the list tells it when it gains or loses the focus and
 * asks how much of its video shows.
 */
interface TvonVideoInterface {
    fun getVideoVisibleRect(rect: Rect): Boolean

    fun getVideoViewHeight(): Int

    fun setPlayWhenReady(isReady: Boolean)

    fun onFocusIn()

    fun onFocusReentrant()

    fun onFocusOut()

    fun onScrollOut()
}
