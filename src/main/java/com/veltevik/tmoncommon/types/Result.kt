/*
 * Binds a reply's boolean "result" key into a TmonType subtype; a missing key reads false.
 */
package com.veltevik.tmoncommon.types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Result(
    @JsonProperty("result")
    var result: Boolean = false
) : TmonType()
