/*
 * Maps the JSON reply to a cart-add request. HttpCommonHeader supplies the shared error fields,
 * and the data object becomes ResultData, whose items list holds Items entries.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 장바구니 추가 요청의 결과
 * */
@JsonIgnoreProperties(ignoreUnknown = true)
class AddCartResult: HttpCommonHeader() {

    /**
     * Stays null when the reply has no data object, so callers must null-check it before reading
     * the result.
     */
    @JsonProperty("data")
    var resultData: ResultData? = null

    /**
     * 장바구니 추가 결과 데이터
     * */
    @JsonIgnoreProperties(ignoreUnknown = true)
    inner class ResultData {

        @JsonProperty("key")
        var key: String? = null

        @JsonProperty("message")
        var buyMessage: String? = null

        @JsonProperty("count")
        var count: Int = 0

        /**
         * This stays false unless the reply sends success as true.
         */
        @JsonProperty("success")
        var isBuySuccess: Boolean = false

        @JsonProperty("items")
        var items: List<Items>? = null

        @JsonProperty("userCartKey")
        var userCartKey: Boolean = false
    }

    /**
     * Every parameter has a default, so a no-argument constructor exists and any missing key
     * leaves null or 0.
     */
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
        var price: Long = 0L,

        @JsonProperty("quantity")
        var quantity: Long = 0L
    )

}
