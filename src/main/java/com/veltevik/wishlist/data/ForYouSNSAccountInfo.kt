/*
 * Carries one social-network account's details as read by Gson from the JSON keys named in each
 * @SerializedName.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so Kotlin also generates a no-argument constructor.
 */
data class ForYouSNSAccountInfo(
    @SerializedName("snsAccount")
    var snsAccount: String? = null,
    @SerializedName("realAccount")
    var realAccount: String? = null,
    @SerializedName("snsAccountImage")
    var snsAccountImage: String? = null,
    @SerializedName("snsBrandIcon")
    var snsBrandIcon: String? = null,
    @SerializedName("mainPageUrl")
    var mainPageUrl: String? = null,
    @SerializedName("snsChannelKey")
    var snsChannelKey: String? = null
)
