/*
 * Holds the parsed subscription list response: an HTTP code, a status text and the list of
 * SubscriptionInfo entries, each mapped field by field from the JSON keys named in @JsonProperty.
 */
package com.veltevik.mytmon.subscription

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This ignoreUnknown setting covers only the outer object; SubscriptionInfo carries no such
 * annotation, so its fields rely on the mapper's own handling of unknown keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MytmonSubscriptionListData(
    @JsonProperty("data") val data: List<SubscriptionInfo>,
    @JsonProperty("httpCode") val httpCode: Int,
    @JsonProperty("httpStatus") val httpStatus: String
) {

    /**
     * Every field is nullable, so an entry missing any key still maps, and code reading an entry
     * has to handle null for each value.
     */
    data class SubscriptionInfo(
        @JsonProperty("subsReqNo") val subsReqNo: String?,
        @JsonProperty("crrtRound") val crrtRound: Int?,
        @JsonProperty("dealUse") val dealUse: Boolean?,
        @JsonProperty("wlcmUse") val wlcmUse: Boolean?,
        @JsonProperty("mainImg") val mainImg: String?,
        @JsonProperty("pridFee") val pridFee: Long?,
        @JsonProperty("status") val status: String?,
        @JsonProperty("statusVwNm") val statusVwNm: String?,
        @JsonProperty("subsStart") val subsStart: String?,
        @JsonProperty("subsEnd") val subsEnd: String?,
        @JsonProperty("subsCrntStart") val subsCrntStart: String?,
        @JsonProperty("subsCrntEnd") val subsCrntEnd: String?,
        @JsonProperty("subsNm") val subsNm: String?,
        @JsonProperty("subsNo") val subsNo: Long?,
        @JsonProperty("subsPrid") val subsPrid: Int?,
        @JsonProperty("payFixdDt") val payFixdDt: Int?,
        @JsonProperty("rePayDt") val rePayDt: Int?,
        @JsonProperty("subsPayEnd") val subsPayEnd: String?,
        @JsonProperty("subsPayUnitNo") val subsPayUnitNo: Long?
    )
}
