/*
 * Maps one review record from JSON into a data class holding ids, text, scores, flags and nested
 * ImageInfo and OptionDealInfo objects; unknown keys are skipped.
 */
package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * reviewNo is the only non-null field without a default. mRecommendCount and mIsRecommended are
 * the only var fields, so those two can be changed on a parsed object while the rest stay fixed.
 * The OptionDealInfo property has the same name as its type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyReviewItem (
    @JsonProperty("reviewNo") val mReviewNo: Long,
    @JsonProperty("mainBuyNo") val mMainBuyNo: Long?,
    @JsonProperty("mainDealNo") val mMainDealNo: Long?,
    @JsonProperty("accountNo") val mAccountNo: Long?,
    @JsonProperty("memberNo") val mMemberNo: Long?,
    @JsonProperty("memberGrade") val mMemberGrade: Int?,
    @JsonProperty("title") val mTitle: String?,
    @JsonProperty("contents") val mContents: String?,
    @JsonProperty("hasImage") val mHasImage: Boolean = false,
    @JsonProperty("catSrl") val mCatSrl: Long?,
    @JsonProperty("recommendCnt") var mRecommendCount: Int = 0,
    @JsonProperty("reportCnt") val mReportCnt: Int = 0,
    @JsonProperty("venderReportCnt") val mVenderReportCnt: Int = 0,
    @JsonProperty("dealGpoint") val mDealGpoint: Int = 0,
    @JsonProperty("deliveryGpoint") val mDeliveryGpoint: Int = 0,
    @JsonProperty("whoCreate") val mWhoCreate: String?,
    @JsonProperty("createDt") val mCreateDt: String?,
    @JsonProperty("imageInfo") val mImageInfo: ImageInfo?,
    @JsonProperty("whoUpdate") val mWhoUpdate: String?,
    @JsonProperty("optionDealInfo") val OptionDealInfo: OptionDealInfo?,
    @JsonProperty("isOwner") val mIsOwner: Boolean = false,
    @JsonProperty("isRecommended") var mIsRecommended: Boolean = false,
    @JsonProperty("isDisplay") val mIsDisplay: Boolean = false,
)
