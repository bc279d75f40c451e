/*
 * Wraps a ProfileInfo read from the response's "data" key.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProfileInfoResp(
    @JsonProperty("data")
    val response: ProfileInfo
)
