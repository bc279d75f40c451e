/*
 * Holds a Gson-mapped response envelope whose data is a single boolean flag, false by default.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

data class ForYouCategorySelectedResponse(
    @SerializedName(value = "httpStatus")
    var httpStatus: String = "",
    @SerializedName(value = "httpCode")
    var httpCode: Int = 0,
    @SerializedName(value = "data")
    var data : Boolean = false
)
