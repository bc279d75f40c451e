/*
 * Pairs a list of channel entries with a hasNext flag, and either value may be null.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonProperty

data class NormalChannel(
    @JsonProperty("channelInfoList") val channelInfoList: List<TvonFeedChannel>?,
    @JsonProperty("hasNext") val hasNext: Boolean?
)
