/*
 * Holds a link title plus an optional view-more URL that defaults to null when unset.
 */
package com.veltevik.wishlist.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForYouLinkInfo(
        @SerializedName("title")
        var title: String,
        @SerializedName("viewMoreUrl")
        var viewMoreUrl: String? = null
)
