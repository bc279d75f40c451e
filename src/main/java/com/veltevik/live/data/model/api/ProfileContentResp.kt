/*
 * Wraps a response whose JSON key data holds a single profile content page; that page is non-null.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProfileContentResp(
    @JsonProperty("data") val data: ProfileContentPage
)
