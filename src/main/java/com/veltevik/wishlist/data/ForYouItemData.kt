/*
 * Holds one For You section from JSON: title, view type, visibility, two order values, button and
 * contents.
 */
package com.veltevik.wishlist.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so reflective JSON mapping still finds it.
 */
@Keep
data class ForYouItemData(
    @SerializedName("title") var title: String?,
    @SerializedName("viewType") var viewType: String?,
    @SerializedName("display") var display: Boolean,
    @SerializedName("order") var order: Int,
    @SerializedName("finalOrder") var finalOrder: Int,
    @SerializedName("button") var button: ForYouItemButtonData?,
    @SerializedName("contentsInfo") var contentsInfo: ForYouContentsInfo?
)
