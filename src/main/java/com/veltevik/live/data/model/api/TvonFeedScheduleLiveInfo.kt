/*
 * Holds the live-stream fields of one schedule entry as read from JSON; each field is nullable and
 * stays null when its key is absent from the payload.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonProperty

class TvonFeedScheduleLiveInfo {
    @JsonProperty("liveMediaUrl")
    val liveMediaUrl: String? = null

    @JsonProperty("livePlatformType")
    val livePlatformType: String? = null

    @JsonProperty("orgMediaUrl")
    val orgMediaUrl: String? = null

    /**
     * Height and width are boxed Int, so a missing size stays null instead of reading as 0.
     */
    @JsonProperty("height")
    val height: Int? = null

    @JsonProperty("width")
    val width: Int? = null

    @JsonProperty("streamingUrl")
    val streamingUrl: String? = null

    @JsonProperty("playbackUrl")
    val playbackUrl: String? = null

    @JsonProperty("rtmpStreamUrl")
    val rtmpStreamUrl: String? = null

    @JsonProperty("rtmpStreamKey")
    val rtmpStreamKey: String? = null

    @JsonProperty("resourceType")
    val resourceType: String? = null

    @JsonProperty("streamingStatus")
    val streamingStatus: String? = null
}
