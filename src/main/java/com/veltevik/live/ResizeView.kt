package com.veltevik.live

/** A list row that pads its bottom so that, as the last row, it can still scroll to the top. */
interface ResizeView {
    fun getBottomPadding(): Int
}
