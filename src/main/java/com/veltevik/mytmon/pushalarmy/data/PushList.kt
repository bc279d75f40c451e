/*
 * Jackson-mapped response holding a list of push entries plus HTTP status and code.
 */
package com.veltevik.mytmon.pushalarmy.data

import com.fasterxml.jackson.annotation.JsonProperty

data class PushList(
    @JsonProperty("data") val `data`: List<Data>?,
    @JsonProperty("httpStatus") val httpStatus: String?,
    @JsonProperty("httpCode") val httpCode: Long?)
