/*
 * Describes the shape of a paged channel-coupon JSON response so Jackson can bind it into nested
 * immutable data classes. The outer object wraps one page of coupons with the HTTP code and status
 * fields. The page holds the coupon list and a nextPage flag that a caller can check before
 * fetching more. Each coupon lists the deals it applies to, and each deal carries launch info with
 * a type and URL. Binding uses only the @JsonProperty names, so renaming a Kotlin property does
 * not change its JSON key.
 */
package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike every other property in this file, data is declared non-nullable, so a payload without
 * that key has no null to fall back on here.
 */
data class ChannelCouponData(
    @JsonProperty("data")
    val data: ChannelCouponDataItem,
    @JsonProperty("httpCode")
    val httpCode: Int?,
    @JsonProperty("httpStatus")
    val httpStatus: String?
) {
    /**
     * The Kotlin name chnlCouponItems binds to the JSON key list. nextPage is nullable, so callers
     * must handle null separately from false.
     */
    data class ChannelCouponDataItem(
        @JsonProperty("list")
        val chnlCouponItems: List<ChannelCouponItem>?,
        @JsonProperty("nextPage")
        val nextPage: Boolean?
    ) {
        /**
         * Dates, times and flag-like values stay as raw strings with no parsing here. Every field
         * is nullable, so code reading a coupon must handle any key being absent.
         */
        data class ChannelCouponItem(
            @JsonProperty("amount")
            val amount: Long?,
            @JsonProperty("applyDeals")
            val applyDeals: List<ApplyDeal>?,
            @JsonProperty("chnlHomeCouponYn")
            val chnlHomeCouponYn: String?,
            @JsonProperty("couponFixEday")
            val couponFixEday: String?,
            @JsonProperty("couponFixEdt")
            val couponFixEdt: String?,
            @JsonProperty("couponFixEtime")
            val couponFixEtime: String?,
            @JsonProperty("couponFixSday")
            val couponFixSday: String?,
            @JsonProperty("couponFixSdt")
            val couponFixSdt: String?,
            @JsonProperty("couponFixStime")
            val couponFixStime: String?,
            @JsonProperty("couponPeriodType")
            val couponPeriodType: String?,
            @JsonProperty("couponSrl")
            val couponSrl: Long?,
            @JsonProperty("couponType")
            val couponType: String?,
            @JsonProperty("description")
            val description: String?,
            @JsonProperty("duplicateYn")
            val duplicateYn: String?,
            @JsonProperty("endDate")
            val endDate: String?,
            @JsonProperty("maxAmount")
            val maxAmount: Long?,
            @JsonProperty("maxCount")
            val maxCount: Long?,
            @JsonProperty("maxCountPerUser")
            val maxCountPerUser: Long?,
            @JsonProperty("minBuyAmount")
            val minBuyAmount: Long?,
            @JsonProperty("minBuyDealCnt")
            val minBuyDealCnt: Long?,
            @JsonProperty("order")
            val order: Int?,
            @JsonProperty("percent")
            val percent: Long?,
            @JsonProperty("startDate")
            val startDate: String?,
            @JsonProperty("title")
            val title: String?
        ) {
            data class ApplyDeal(
                @JsonProperty("dealNo")
                val dealNo: Long?,
                @JsonProperty("launchInfo")
                val launchInfo: LaunchInfo?,
                @JsonProperty("title")
                val title: String?
            ) {
                /**
                 * Both fields are plain strings, and nothing here restricts type to a fixed set or
                 * validates url.
                 */
                data class LaunchInfo(
                    @JsonProperty("type")
                    val type: String?,
                    @JsonProperty("url")
                    val url: String?
                )
            }
        }
    }
}
