/*
 * Holds a Gson-mapped response envelope: status text, numeric code and a nullable dibs deal list.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

data class DealsWithDibsInfo(
    @SerializedName(value = "httpStatus")
    var httpStatus: String = "",
    @SerializedName(value = "httpCode")
    var httpCode: Int = 0,
    @SerializedName(value = "data")
    var data : ForYouDealsWithDibsList?
)
