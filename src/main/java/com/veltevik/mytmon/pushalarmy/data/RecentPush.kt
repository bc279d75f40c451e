/*
 * Jackson-mapped response holding one push entry plus HTTP status and code.
 */
package com.veltevik.mytmon.pushalarmy.data

import com.fasterxml.jackson.annotation.JsonProperty

data class RecentPush(
    @JsonProperty("data") val `data`: Data?,
    @JsonProperty("httpStatus") val httpStatus: String?,
    @JsonProperty("httpCode") val httpCode: Long?
)
