/*
 * Maps a JSON response envelope with Jackson: a list of group entries under "data", plus the HTTP
 * code and status text that come with it. Each list element binds to the nested entry class.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty

data class SubscriptionGroupData(
    @JsonProperty("data") val data: List<SubscriptionGroupInfo>,
    @JsonProperty("httpCode") val httpCode: Int,
    @JsonProperty("httpStatus") val httpStatus: String
) {
    /**
     * Every property is nullable except vwOrder, which is a plain Int; catNo is a Long while
     * parentCatNo is an Int.
     */
    data class SubscriptionGroupInfo(
        @JsonProperty("catNm") val catNm: String?,
        @JsonProperty("catNo") val catNo: Long?,
        @JsonProperty("createDt") val createDt: String?,
        @JsonProperty("createId") val createId: String?,
        @JsonProperty("creator") val creator: String?,
        @JsonProperty("parentCatNo") val parentCatNo: Int?,
        @JsonProperty("parentCatSetId") val parentCatSetId: Int?,
        @JsonProperty("tag") val tag: String?,
        @JsonProperty("updateDt") val updateDt: String?,
        @JsonProperty("updateId") val updateId: String?,
        @JsonProperty("updater") val updater: String?,
        @JsonProperty("useYn") val useYn: String?,
        @JsonProperty("vwYn") val vwYn: String?,
        @JsonProperty("vwOrder") val vwOrder: Int
    )
}
