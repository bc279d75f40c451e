/*
 * Payload inside FashionMdPicks, pairing a list of title strings with a list of FashionSectionList
 * tabs, either of which is null when the JSON omits it.
 */
package com.veltevik.home.fashion.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FashionMdPicksData(
    @SerializedName("titleList") val titleList: List<String>? = null,
    @SerializedName("tabList") val tabList: List<FashionSectionList>? = null
)
