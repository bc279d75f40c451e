/*
 * Holds the image strings for one for-you content entry as Gson reads them from JSON: a main and a
 * marketing image, plus lists of front and intro images.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

data class ForYouContentImages (
    @SerializedName(value = "productMainImage")
    var productMainImage: String? = null,

    @SerializedName(value = "frontImages")
    var frontImages: List<String>? = null,

    @SerializedName(value = "marketingImage")
    var marketingImage: String? = null,

    @SerializedName(value = "introImages")
    var introImages: List<String>? = null
)
