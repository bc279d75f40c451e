/*
 * Response body for plan tabs that extends HttpRespDTO. Jackson fills each property from the JSON
 * key named in its JsonProperty, and data stays null when that key is absent.
 */
package com.veltevik.plan.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

data class PlanTabData(
    @JsonProperty("data") val data: List<PlanTabInfo>? = null,
): HttpRespDTO() {
    /**
     * When their keys are missing, seqNo and bannerOrder get Long.MIN_VALUE and active gets false,
     * not null or zero.
     */
    data class PlanTabInfo(
        @JsonProperty("seqNo") val seqNo: Long = Long.MIN_VALUE,
        @JsonProperty("name") val name: String? = null,
        @JsonProperty("startDate") val startDate: String? = null,
        @JsonProperty("endDate") val endDate: String? = null,
        @JsonProperty("bannerOrder") val bannerOrder: Long = Long.MIN_VALUE,
        @JsonProperty("tabCode") val tabCode: String? = null,
        @JsonProperty("active") val active: Boolean = false
    )
}
