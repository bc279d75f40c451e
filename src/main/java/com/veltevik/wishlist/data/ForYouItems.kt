package com.veltevik.wishlist.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 전체 정보
 */
@Keep
data class ForYouItems(
    @SerializedName("httpStatus")
    var httpStatus: String?,
    @SerializedName("httpCode")
    var httpCode: String?,
    @SerializedName("data")
    var data: ArrayList<ForYouItemData>?
)
