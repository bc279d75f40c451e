package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.veltevik.movement.IDailyDealMover
import com.veltevik.movement.LaunchSubType
import com.veltevik.type.DealLaunchType
import java.io.Serializable

/** A deal shown beside a live or replay video. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class DealSummary : Serializable, IDailyDealMover {
    var mainDealNo: Long = 0
    var dealTitle: String? = null
    var imageUrl: String? = null
    var imageInfo: FeedImageInfo = FeedImageInfo()
    var priceInfo: PriceInfo = PriceInfo()

    /** The original price shows only when the deal stands alone. */
    @JsonIgnore
    var isOriginPriceVisible: Boolean = true

    @JsonIgnore
    var isFirstExposureOnPortrait: Boolean = true

    /** A deal recommended beside the VOD's own deals; the first of them carries the related label. */
    @JsonIgnore
    var isRecommendDeal: Boolean = false

    @JsonIgnore
    var isFirstRecommendDeal: Boolean = false

    /** The deal number that tracking sends: the main deal's. */
    @get:JsonIgnore
    val dealNo: Long
        get() = mainDealNo

    /** Opens as a plain deal by its main deal number. */
    @JsonIgnore
    override fun getLaunchId(): String = mainDealNo.toString()

    @JsonIgnore
    override fun getLaunchSubType(): LaunchSubType = LaunchSubType.NULL

    @JsonIgnore
    override fun getLaunchType(): DealLaunchType? = null

    @JsonIgnore
    override fun getDealNoStr(): String = mainDealNo.toString()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class PriceInfo : Serializable {
        var price: Long = 0
        var originalPrice: Long = 0
        var discountName: FeedPriceDiscountName = FeedPriceDiscountName()
    }
}
