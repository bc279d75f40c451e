/*
 * Gson response model whose own field, data, is read from the JSON key "data" and holds a
 * FashionMdPicksData, while it extends HttpRespDTO.
 */
package com.veltevik.home.fashion.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.veltevik.common.data.HttpRespDTO

@Keep
data class FashionMdPicks(
    @SerializedName("data") val data: FashionMdPicksData? = null
) : HttpRespDTO()
