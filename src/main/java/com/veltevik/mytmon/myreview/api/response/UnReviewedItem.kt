package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A bought item still open for review: the order, the deal and option bought and its picture.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UnReviewedItem(
    @JsonProperty("mainBuyNo") val mMainBuyNo: Long? = null,
    @JsonProperty("mainDealNo") val mMainDealNo: Long? = null,
    @JsonProperty("dealNo") val mDealNo: Long? = null,
    @JsonProperty("buyDate") val mBuyDate: String? = null,
    @JsonProperty("dealTitle") val mDealTitle: String? = null,
    @JsonProperty("optionTitle") val mOptionTitle: String? = null,
    @JsonProperty("imageUrl") val mImageUrl: String? = null
)
