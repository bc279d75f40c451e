/*
 * Pairs a view type with for-you content entries. When built in Kotlin, the list defaults to an
 * empty ArrayList instead of null.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

data class ForYouDealsWithDibsList (
    @SerializedName(value = "viewType")
    var viewType: String?,

    @SerializedName(value = "dealContentsList")
    var dealContentsList: List<ForYouContentItem> = ArrayList()
)
