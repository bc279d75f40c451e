package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.LandingConfigData

/**
 * An entry of a category tab group: its name and picture, and where it leads (landing type and
 * target, with the landing's settings).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CategoryUIChild {
    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("imageUrl")
    var imageUrl: String? = null

    @JsonProperty("landingType")
    var landingType: String? = null

    @JsonProperty("target")
    var target: String? = null

    @JsonProperty("landingConfig")
    var landingConfig: LandingConfigData? = null

    /** The category's serial, which the older category menu opens by. */
    @JvmField
    var serial: Int = 0

    fun getSerial(): Int = serial

    /** Whether the older category menu marks the entry NEW. */
    var isNew: Boolean = false

    /** The kind of group the entry is shown in. */
    @JsonIgnore
    var groupType: CategoryUIGroup.Type = CategoryUIGroup.Type.NONE

    /** The title of the screen it opens: the landing's own title, else the entry's name. */
    fun getMoverBannerTitle(): String = landingConfig?.title?.takeIf { it.isNotEmpty() } ?: name ?: ""
}
