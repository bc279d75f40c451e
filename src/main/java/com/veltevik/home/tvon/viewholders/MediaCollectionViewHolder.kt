package com.veltevik.home.tvon.viewholders

import android.graphics.Rect
import com.google.android.exoplayer2.ExoPlayer

/** A collection row with a video: the list plays the row whose video is most on screen. */
interface MediaCollectionViewHolder {
    /** Fills rect with the video's visible part; false when none of it shows. */
    fun getVideoVisibleRect(rect: Rect): Boolean
    fun getVideoViewHeight(): Int
    fun onFocusIn(player: ExoPlayer)
    fun onFocusOut()
    fun onScrollOut()
}
