package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The paid membership's early-renewal benefit text and the page that renews it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyTmonSupersaveBeforehandBenefitData(
    @JsonProperty("benefit")
    var benefit: String? = null,
    @JsonProperty("beforehand_url")
    var beforehand_url: String? = null
)
