/*
 * Pairs the "normal" channel payload with the "follow" channel list; either may be null.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonProperty

data class FollowAndNormalChannel(
    @JsonProperty("normal") val normalChannelData: NormalChannel?,
    @JsonProperty("follow") val followChannelData: List<TvonFeedChannel>?,
)
