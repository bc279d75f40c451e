/*
 * Models one page of subscription deals returned by the detail API.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem

/**
 * 구독 상세 - 딜 목록 조회 API 응답
 */
data class SubscriptionDetailDealResponse(
    @JsonProperty("data") val data: SubscriptionDetailDealPageData? = null
) {
    /**
     * nextPage defaults to false when the key is missing, and the deal list defaults to null.
     */
    data class SubscriptionDetailDealPageData(
        @JsonProperty("subsDealList") val subsDealList: List<DealItem>? = null,
        @JsonProperty("nextPage") val nextPage: Boolean = false
    )
}
