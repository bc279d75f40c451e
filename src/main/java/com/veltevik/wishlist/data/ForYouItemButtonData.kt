package com.veltevik.wishlist.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 버튼 visible 정보
 */
@Keep
data class ForYouItemButtonData (
    @SerializedName("title")
    var title: String?,
    @SerializedName("visible")
    var visible: Boolean,
)
