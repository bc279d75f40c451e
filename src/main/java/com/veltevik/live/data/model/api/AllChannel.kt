/*
 * Jackson fills this with one list of channel entries and a hasNext flag, which stays null when
 * absent.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonProperty

data class AllChannel(
    @JsonProperty("channelInfoList") val channelInfoList: List<TvonFeedChannelInfo>,
    @JsonProperty("hasNext") val hasNext: Boolean?
)
