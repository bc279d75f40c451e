/*
 * Response envelope extending HttpRespDTO with a non-null string "data" payload; unknown JSON keys
 * are ignored.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class LikeResponse(
    @JsonProperty("data") val data: String,
) : HttpRespDTO()
