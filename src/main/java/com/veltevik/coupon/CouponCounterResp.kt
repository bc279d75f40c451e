package com.veltevik.coupon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Coupons of the running coupon event: how many were issued and how many are left.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CouponCounterResp(
    @JsonProperty("totalCount") var totalCount: Long = 0L,
    @JsonProperty("remaining") var remaining: Long = 0L
)
