/*
 * Holds one channel's feed entry: an optional profile, live schedules and VOD list. Each defaults
 * to null when its JSON key is absent.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TvonFeedChannel(
    @JsonProperty("profileInfo")
    val profileInfo: ProfileInfo?=null,
    @JsonProperty("live")
    val live: List<TvonFeedSchedule>?=null,
    @JsonProperty("vod")
    val vod: List<VodContent>?=null
)
