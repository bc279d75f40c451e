/*
 * Maps one recommended search keyword from JSON, reading the landingUrl key into searchParam.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RecommendSearchKeyword(
    @JsonProperty("keyword")
    var keyword: String? = null,

    @JsonProperty("keywordView")
    var keywordView: String? = null,

    @JsonProperty("landingUrl")
    var searchParam: String? = null,
)
