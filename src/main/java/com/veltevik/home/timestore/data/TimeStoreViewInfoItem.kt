/*
 * Holds one coupon entry that Jackson fills from JSON keys named after its constructor properties,
 * and adds section-position support to DealItem. Fields marked @JsonIgnore are neither read from
 * nor written to JSON, so calling code must set them after parsing; until then they stay null,
 * false or -1.
 */
package com.veltevik.home.timestore.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.TimeState

/**
 * Unknown JSON keys are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimeStoreViewInfoItem(
    @JsonProperty("couponName") var couponName: String?,
    @JsonProperty("couponSrl") var couponSrl: Long,
    @JsonProperty("isEndSoon") var isEndSoon: Boolean,
    @JsonProperty("maxDiscountAmount") var maxDiscountAmount: String?,
    @JsonProperty("minBuyDealCnt") var minBuyDealCnt: Int,
    @JsonProperty("discountPrice") var discountPrice: String?,
    @JsonProperty("discountPriceUnit") var discountPriceUnit: String?,
    @JsonProperty("discountConditionPrice") var discountConditionPrice: String?,
    @JsonProperty("additionalDeal") var additionalDeal: AdditionalDeal?,
) : DealItem(), ISectionPositionData {
    // -1 means no section position has been assigned yet
    @JsonIgnore
    override var sectionPosition: Int = -1

    @JsonIgnore
    var viewLandingType: String? = null

    @JsonIgnore
    var viewLandingInfo: TimeStoreLandingInfo? = null

    @JsonIgnore
    var contentId: String? = null

    @JsonIgnore
    var contentsTitle: String? = null

    /**
     * Stays false until code sets it, because JSON never supplies this field.
     */
    @JsonIgnore
    var isCouponDownloaded = false

    @JsonIgnore
    var timeState: TimeState? = null
}
