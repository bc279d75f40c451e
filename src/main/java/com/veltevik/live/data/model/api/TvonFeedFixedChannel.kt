/*
 * Describes one pinned feed channel. It carries the same profile, live and VOD data as
 * TvonFeedChannel, plus fixChannelNo, useYn, sortOrder and ownerNo.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TvonFeedFixedChannel(
    @JsonProperty("fixChannelNo")
    val fixChannelNo: Long? = null,
    @JsonProperty("useYn")
    val useYn: String? = null,
    @JsonProperty("sortOrder")
    val sortOrder: Long? = null,
    @JsonProperty("ownerNo")
    val ownerNo: Int? = null,
    @JsonProperty("vod")
    val vod: List<VodContent>? = null,
    @JsonProperty("profileInfo")
    val profileInfo: ProfileInfo? = null,
    @JsonProperty("live")
    val live: List<TvonFeedSchedule>? = null
)
