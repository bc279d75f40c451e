/*
 * Maps one area entry of a JSON answer by its type, id and name. near is read as a list of
 * integers while deal_count stays a string, and absent numbers and flags default to 0 and false.
 */
package com.veltevik.tmoncommon.types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Area(
    @JsonProperty("type")
    var type: String? = null,
    @JsonProperty("id")
    var id: Int = 0,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("event_img")
    var event_img: String? = null,
    @JsonProperty("near")
    var near: List<Int>? = null,
    @JsonProperty("deal_count")
    var deal_count: String? = null,
    @JsonProperty("depth")
    var depth: Int = 0,
    @JsonProperty("bold")
    var bold: Boolean = false
)
