/*
 * One tab section parsed by Gson, with a title, a view type, a showSoho flag, an optional header
 * and footer, and its deals.
 */
package com.veltevik.home.fashion.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a section lacking any key still parses and
 * callers must null-check each value, including showSoho.
 */
@Keep
data class FashionSectionList(
    @SerializedName("title") val title: String? = null,
    @SerializedName("viewType") val viewType: String? = null,
    @SerializedName("showSoho") val showSoho: Boolean? = null,
    @SerializedName("header") val header: FashionHeaderFooter? = null,
    @SerializedName("footer") val footer: FashionHeaderFooter? = null,
    @SerializedName("dealList") val dealList: List<FashionDeal>? = null
)
