/*
 * Wraps a deal item's content images under the JSON key contentImages.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

data class ForYouDealItemContentInfo (
    @SerializedName(value = "contentImages")
    var contentImages: ForYouContentImages? = null
)
