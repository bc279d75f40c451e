package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** A deal shown beside a live or replay video. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class DealSummary : Serializable {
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

    @JsonIgnoreProperties(ignoreUnknown = true)
    class PriceInfo : Serializable {
        var price: Long = 0
        var originalPrice: Long = 0
        var discountName: FeedPriceDiscountName = FeedPriceDiscountName()
    }
}
