/*
 * Offline pay home payload, reached through OfflinePayHomeResponse.data; Jackson maps each
 * property from the JSON key of the same name.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No field has a default, and only paycodeRequestVerificationUrl is var, so it can be reassigned
 * after parsing.
 */
data class OfflinePayHomeData(
    @JsonProperty("actived")
    val actived: Boolean,
    @JsonProperty("banners")
    val banners: List<Banner>,
    @JsonProperty("tmoncash")
    val tmoncash: Long,
    @JsonProperty("brands")
    val brands: List<BrandItem>,
    @JsonProperty("faqArticles")
    val faqArticles: List<Article>,
    @JsonProperty("noticeArticles")
    val noticeArticles: List<Article>,
    @JsonProperty("rechargeUrl")
    val rechargeUrl: String,
    @JsonProperty("verificationUrl")
    val verificationUrl: String,
    @JsonProperty("passwordUrl")
    val passwordUrl: String,
    @JsonProperty("paycodeRequestVerificationUrl")
    var paycodeRequestVerificationUrl: String
)
