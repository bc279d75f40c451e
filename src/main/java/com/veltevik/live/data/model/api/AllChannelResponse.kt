/*
 * Jackson maps a response whose data field holds an AllChannel on top of the fields in
 * HttpRespDTO, skipping any unknown JSON keys.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllChannelResponse(
    @JsonProperty("data") val data: AllChannel
) : HttpRespDTO()
