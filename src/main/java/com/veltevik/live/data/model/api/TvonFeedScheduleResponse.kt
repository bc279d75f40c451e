/*
 * Maps a JSON response whose "data" array becomes the schedule list, skipping unknown keys and
 * inheriting whatever HttpRespDTO declares.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class TvonFeedScheduleResponse(
    @JsonProperty("data")
    val tvonFeedLiveScheduleList: List<TvonFeedSchedule>
): HttpRespDTO()
