/*
 * Holds a category banner answer: the common API header fields plus the "data" array read as
 * CommonBanner items. Unknown keys are ignored, and data stays null when the key is missing.
 */
package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.home.recommend.data.common.CommonApiHeaderData
import com.veltevik.type.CommonBanner

/**
 * The banners of a category ("data").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TpinBannerList : CommonApiHeaderData() {
    @JvmField
    @JsonProperty("data")
    var data: List<CommonBanner>? = null
}
