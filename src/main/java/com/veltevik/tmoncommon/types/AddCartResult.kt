/*
 * Maps the JSON answer of an add-to-cart call on top of the fields inherited from
 * HttpCommonHeader: the "data" object fills ResultData, and its "items" array becomes a list of
 * Items. Unknown keys are skipped at every level, so extra fields in the answer do not break
 * parsing.
 */
package com.veltevik.tmoncommon.types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AddCartResult : HttpCommonHeader() {

    @JsonProperty("data")
    var resultData: ResultData? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    inner class ResultData {
        @JsonProperty("message")
        var buyMessage: String? = null

        @JsonProperty("count")
        var count: Int = 0

        /**
         * Reads as false when the answer leaves out "success".
         */
        @JsonProperty("success")
        var isBuySuccess: Boolean = false

        @JsonProperty("items")
        var items: List<Items>? = null

        @JsonProperty("key")
        var key: String? = null

        @JsonProperty("userCartKey")
        var userCartKey: Boolean = false
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Items(
        @JsonProperty("mainDealSrl")
        var mainDealSrl: String? = null,
        @JsonProperty("optionDealSrl")
        var optionDealSrl: String? = null,
        @JsonProperty("contentType")
        var contentType: String? = null,
        @JsonProperty("currency")
        var currency: String? = null,
        @JsonProperty("price")
        var price: Long = 0,
        @JsonProperty("quantity")
        var quantity: Long = 0
    )

}
