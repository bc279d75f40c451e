/*
 * Groups photo reviews under one category name and number, as read from JSON.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName
import com.veltevik.home.photoreview.data.model.PhotoReviewListData

/**
 * Every field has a default, so photoReviews starts as an empty list, not null.
 */
data class ForYouPhotoReviewContents(
        @SerializedName("categoryName")
        var categoryName: String? = null,
        @SerializedName("categoryNo")
        var categoryNo: Long? = null,
        @SerializedName("photoReviews")
        var photoReviews: ArrayList<PhotoReviewListData>? = arrayListOf()
)
