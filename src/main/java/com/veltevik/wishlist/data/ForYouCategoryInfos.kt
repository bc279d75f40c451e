/*
 * Holds a Gson-mapped category number and name, which default to 0 and an empty string.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

data class ForYouCategoryInfos(
    @SerializedName(value = "categoryNo")
    var categoryNo: Long = 0L,
    @SerializedName(value = "categoryName")
    var categoryName: String = ""
)
