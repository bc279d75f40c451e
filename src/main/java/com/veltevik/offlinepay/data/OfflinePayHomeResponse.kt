/*
 * Envelope whose "data" key carries the OfflinePayHomeData payload.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

data class OfflinePayHomeResponse(
    @JsonProperty("data")
    val data: OfflinePayHomeData
)
