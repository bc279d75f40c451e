/*
 * Holds a Gson-mapped response envelope with status text, numeric code and a nullable deal list
 * payload.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

data class DeepLearningInfo(
    @SerializedName(value = "httpStatus")
    var httpStatus: String = "",
    @SerializedName(value = "httpCode")
    var httpCode: Int = 0,
    @SerializedName(value = "data")
    var data : DeepLearningDealList?
)
