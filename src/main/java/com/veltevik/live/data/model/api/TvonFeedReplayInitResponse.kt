/*
 * Wraps the TV-on feed's replay part under data; the property is read-only, set at construction,
 * and null by default.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TvonFeedReplayInitResponse(
    @JsonProperty("data") val data: TvonFeedReplayInit? = null
)
