/*
 * Response envelope extending HttpRespDTO, whose "data" field holds the followed-channel list;
 * unknown JSON keys are ignored.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class FollowChannelResponse(
    @JsonProperty("data") val data: FollowChannel
) : HttpRespDTO()
