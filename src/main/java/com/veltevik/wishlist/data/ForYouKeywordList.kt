/*
 * Holds one keyword and its flag, each a non-null string field mapped from JSON.
 */
package com.veltevik.wishlist.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForYouKeywordList(
        @SerializedName("flag")
        var flag: String,
        @SerializedName("keyword")
        var keyword: String
)
