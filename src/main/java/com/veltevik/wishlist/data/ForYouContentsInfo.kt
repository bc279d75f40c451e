/*
 * Holds one for-you section as Gson reads it: a content count and category, and optional blocks
 * for single contents, content lists, SNS content, two photo-review contents, a plan banner with
 * deals, category infos, a link and keywords. The JSON key dealList fills planDealList.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName
import com.veltevik.common.data.DealItem

data class ForYouContentsInfo(
    @SerializedName(value = "contentsCount")
    var contentsCount: Int,

    @SerializedName(value = "categoryNo")
    var categoryNo: Long,

    @SerializedName(value = "categoryName")
    var categoryName: String? = null,

    @SerializedName(value = "targetContents")
    var targetContents: ForYouContentDealItem? = null,

    @SerializedName(value = "contents")
    var contents: ForYouContentItem? = null,

    @SerializedName(value = "contentsList")
    var contentsList: MutableList<ForYouContentItem>? = null,

    @SerializedName(value = "snsContents")
    var snsContents: ForYouSNSItem? = null,

    @SerializedName(value = "firstContents")
    var firstContents: ForYouPhotoReviewContents? = null,

    @SerializedName(value = "secondContents")
    var secondContents: ForYouPhotoReviewContents? = null,

    @SerializedName(value = "planBanner")
    var planBanner: ForYouPlanBanner? = null,

    @SerializedName(value = "dealList")
    var planDealList: MutableList<DealItem>? = null,

    @SerializedName(value = "categoryInfos")
    var categoryInfos: MutableList<ForYouCategoryInfos>? = null,

    @SerializedName(value = "linkInfo")
    var linkInfo: ForYouLinkInfo? = null,

    @SerializedName(value = "keywordInfoList")
    var keywordInfoList: MutableList<ForYouKeywordList>? = null
) {
    /**
     * Declared in the class body, so the data-class equals, hashCode, copy and toString ignore it.
     * It starts at 0.
     */
    var selectedCategory: Long = 0

    /**
     * An optional callback, also outside the data-class members. It takes a cell position and a
     * category number as a String, although categoryNo is a Long.
     */
    var requestMoreDeal: ((cellPosition: Int, categoryNo: String) -> Unit)? = null
}
