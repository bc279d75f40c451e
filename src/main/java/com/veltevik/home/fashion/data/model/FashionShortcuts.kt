/*
 * Gson response that extends HttpRespDTO and reads a list of CommonBanner entries from the JSON
 * key "data".
 */
package com.veltevik.home.fashion.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.type.CommonBanner

@Keep
data class FashionShortcuts(
    @SerializedName("data") val data: List<CommonBanner>? = null,
    var alias: String? = null
) : HttpRespDTO()
