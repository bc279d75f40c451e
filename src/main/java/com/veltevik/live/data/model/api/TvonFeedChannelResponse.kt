/*
 * Wraps the fixed-channel feed reply. Its "data" array is read into a list of TvonFeedFixedChannel
 * entries, and unknown keys are ignored.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class TvonFeedChannelResponse(
    @JsonProperty("data")
    val data: List<TvonFeedFixedChannel>
):HttpRespDTO()
