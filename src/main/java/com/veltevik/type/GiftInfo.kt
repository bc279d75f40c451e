/*
 * Gift status response: the common header fields plus a data block holding the latest gift
 * purchase serial and the number of unconfirmed gifts.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.tmoncommon.types.HttpCommonHeader

@JsonIgnoreProperties(ignoreUnknown = true)
class GiftInfo : HttpCommonHeader() {
    @JsonProperty("data")
    var data: Data? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    inner class Data {
        @JsonProperty("recentGiftMainBuySrl")
        var recentSerial: String? = null

        @JsonProperty("unconfirmedGiftsSize")
        var size = 0
    }
}
