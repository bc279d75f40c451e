/*
 * Maps a JSON subscription list response through Jackson into an envelope holding an HTTP code, an
 * HTTP status and a list of subscription items, with each JSON key bound explicitly by
 * @JsonProperty.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra top-level keys in the response are skipped instead of being bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionListData(
    @JsonProperty("data")
    val data: List<SubscriptionListInfo>,
    @JsonProperty("httpCode")
    val httpCode: Int,
    @JsonProperty("httpStatus")
    val httpStatus: String
) {
    /**
     * Every item field is nullable, so a key that is missing or null in the JSON becomes null.
     */
    data class SubscriptionListInfo(
        @JsonProperty("discFee")
        val discFee: Int?,
        @JsonProperty("discRate")
        val discRate: Int?,
        @JsonProperty("mainImg")
        val mainImg: String?,
        @JsonProperty("pridFee")
        val pridFee: Int?,
        @JsonProperty("status")
        val status: String?,
        @JsonProperty("adTerm")
        val adTerm: String?,
        @JsonProperty("subsNm")
        val subsNm: String?,
        @JsonProperty("subsNo")
        val subsNo: Long?,
        @JsonProperty("subsPrid")
        val subsPrid: Int?,
        @JsonProperty("tbnlLongImg")
        val tbnlLongImg: String?,
        @JsonProperty("tbnlShrtImg")
        val tbnlShrtImg: String?,
        @JsonProperty("onlyPridFeeVwYn")
        val onlyPridFeeVwYn: String?,
        @JsonProperty("statusUse")
        val statusUse: String?,
    )
}
