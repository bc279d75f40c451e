package com.veltevik.home.fashion.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.veltevik.common.data.HttpRespDTO

/**
 * 패션 Today Hot
 */
@Keep
data class FashionItemGroup (
    @SerializedName("data")
    val data: FashionItemGroupData? = null,
) : HttpRespDTO()
