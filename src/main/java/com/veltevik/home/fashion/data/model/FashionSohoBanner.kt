/*
 * Gson model for a banner block, holding an optional header and a list of CommonBanner items.
 */
package com.veltevik.home.fashion.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.veltevik.type.CommonBanner

@Keep
data class FashionSohoBanner(
    @SerializedName("header") val header: FashionHeaderFooter? = null,
    @SerializedName("items") val items: List<CommonBanner>? = null,
    var gender: Int = 0
)
