/*
 * Holds a Gson-mapped view type, optional button and list of content items.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

data class DeepLearningDealList(
    @SerializedName(value = "viewType")
    var viewType : String?,
    @SerializedName(value = "button")
    var button : ForYouItemButtonData?,
    @SerializedName(value = "dealContentsList")
    var dealContentsList : MutableList<ForYouContentItem> = ArrayList()
)
