/*
 * Copies the review number, main deal number, deal name and option deal titles from a
 * PhotoReviewListData into mutable fields.
 */
package com.veltevik.home.photoreview.data

import com.veltevik.home.photoreview.data.model.PhotoReviewListData

/**
 * 포토후기 상세 GA관련
 *
 */
class GAPhotoReviewDetailInfo(info: PhotoReviewListData) {
    var reviewNo = info.reviewNo
    var dealNo = info.mainDealNo
    var dealName: String? = info.dealName
    var optionDealNames: List<String>? = null

    init {
        val dealNames = info.optionDealTitle
        // Null titles leave optionDealNames null, and an empty list is replaced by a new
        // ArrayList.
        if (dealNames != null) {
            optionDealNames = if (!dealNames.isEmpty()) info.optionDealTitle else ArrayList()
        }
    }

}
