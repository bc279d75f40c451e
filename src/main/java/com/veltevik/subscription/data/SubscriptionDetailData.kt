/*
 * Carries one subscription's detail: the subscription itself, an optional user record, a status
 * code with its display name, and several action URLs.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only subs has no default and is non-null; mySubsDto defaults to null and every other field may
 * be null.
 */
data class SubscriptionDetailData(
    @JsonProperty("subs") val subs: Subs,
    @JsonProperty("mySubsDto") val mySubsDto: MySubsDto? = null,
    @JsonProperty("subsStatus") val subsStatus: String?,
    @JsonProperty("subsStatusVwNm") val subsStatusVwNm: String?,
    @JsonProperty("urlSubsreg") val urlSubsreg: String?,
    @JsonProperty("urlTakeback") val urlTakeback: String?,
    @JsonProperty("urlCnclrtrct") val urlCnclrtrct: String?,
    @JsonProperty("urlChangeCard") val urlChangeCard: String?,
    @JsonProperty("urlMytmonPay") val urlMytmonPay: String?,
    @JsonProperty("statusUse") val statusUse: String?
)
