/*
 * Response envelope extending HttpRespDTO, whose non-null "data" field carries the combined normal
 * and followed channel payload.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class FollowAndNormalChannelResponse(
    @JsonProperty("data") val data: FollowAndNormalChannel
) : HttpRespDTO()
