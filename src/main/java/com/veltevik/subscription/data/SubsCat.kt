package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 구독상품 > 카테고리
 */
data class SubsCat(
    @JsonProperty("catNm")
    val catNm: String,
    @JsonProperty("catNo")
    val catNo: Long,
    @JsonProperty("useYn")
    val useYn: String?,
    @JsonProperty("vwYn")
    val vwYn: String?
)
