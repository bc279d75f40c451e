/*
 * Fashion Today Hot payload: top banners, today hot items, soho banners and TV banners, each
 * nullable and left null when missing from the response.
 */
package com.veltevik.home.fashion.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.veltevik.type.CommonBanner

@Keep
data class FashionItemGroupData (
    @SerializedName("topBanners")
    val topBanners: List<CommonBanner>? = null,
    @SerializedName("todayHotItems")
    val todayHotItems: FashionSectionList? = null,
    @SerializedName("sohoBanners")
    val sohoBanners: FashionSohoBanner? = null,
    @SerializedName("tvOn")
    val tvOn: List<CommonBanner>? = null,
)
