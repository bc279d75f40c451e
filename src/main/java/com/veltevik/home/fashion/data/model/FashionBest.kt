package com.veltevik.home.fashion.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.veltevik.common.data.HttpRespDTO

/**
 * 패션 베스트
 */
@Keep
data class FashionBest (
    @SerializedName("data")
    val data: FashionBestData? = null,
) :HttpRespDTO()
