/*
 * Carries a member's grade, coupon count and two flags, each mapped from its JSON key; unsupplied
 * numbers default to zero, the name to empty, and flags to false.
 */
package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonProperty

data class Membership(
    @JsonProperty("grade")
    val grade: Int = 0,
    @JsonProperty("gradeName")
    val gradeName: String = "",
    @JsonProperty("couponCount")
    val couponCount: Int = 0,
    @JsonProperty("supportChat")
    val supportChat: Boolean = false,
    @JsonProperty("existDownloadableCoupon")
    val existDownloadableCoupon: Boolean = false,
)
