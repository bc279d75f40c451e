/*
 * Jackson binds the JSON key "expire_point" into NotiInfo, ignoring other keys; a missing key
 * leaves null.
 */
package com.veltevik.tmoncommon.types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotiInfo(
    @JsonProperty("expire_point")
    var expirePoint: String? = null
)
