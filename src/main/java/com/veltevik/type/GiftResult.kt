/*
 * Result of a gift purchase call: the common header plus a data block with a cart-key flag, URL,
 * key, count, and success flag with message.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.tmoncommon.types.HttpCommonHeader

@JsonIgnoreProperties(ignoreUnknown = true)
class GiftResult : HttpCommonHeader() {
    @JsonProperty("data")
    var resultData: ResultData? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    inner class ResultData {
        @JsonProperty("userCartKey")
        var userCartKey = false

        @JsonProperty("url")
        var url: String? = null

        @JsonProperty("key")
        var key: String? = null

        @JsonProperty("count")
        var count = 0

        /**
         * Defaults to false, so a missing key reads as a failed purchase.
         */
        @JsonProperty("success")
        var isBuySuccess = false

        @JsonProperty("message")
        var buyMessage: String? = null
    }
}
