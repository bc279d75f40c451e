/*
 * Media item contract extending FloatingVideo, with display text and image fields and setters for
 * the video URL and end time.
 */
package com.veltevik.live.data.model.api

import com.veltevik.live.floating.FloatingVideo

interface IMediaData: FloatingVideo {
    var mediaNo: Int
    override val isEnableFloatingPlayer: Boolean
    val liveTitle: String?
    val thumbnailUrl:String?
    val liveDesc:String?
    val profileUrl: String?
    fun updateVideoUrl(url: String?)
    /**
     * Takes the end time in milliseconds.
     */
    fun updateVideoEndTimeMills(millis: Long)
}
