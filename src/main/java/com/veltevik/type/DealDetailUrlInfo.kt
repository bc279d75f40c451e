/*
 * Mobile and PC deal detail URLs, each nullable; Jackson skips unknown JSON keys.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DealDetailUrlInfo(
    @JsonProperty("mobile") val mobile: String?,
    @JsonProperty("pc") val pc: String?
)
