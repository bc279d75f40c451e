/*
 * Describes one selectable filter value, read from JSON and `Serializable` so it can be passed
 * whole. Only name, the two recommend flags and value define identity; the body properties hold UI
 * and selection state.
 */
package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OutletStoreFilterValuesArrayData(
    @JsonProperty("name") var name: String,
    @JsonProperty("isRecommend") var isRecommend: Boolean = false,
    @JsonProperty("showRecommendIcon") var showRecommendIcon: Boolean = false,
    @JsonProperty("value") var value: String
): Serializable {
    /**
     * Computed once at construction, e.g. `isRecommend=false`, `showRecommendIcon=true` gives
     * true. Later writes to either flag do not update it.
     */
    var isRecommended = isRecommend || showRecommendIcon

    /**
     * None of these body properties takes part in `equals`, so values differing only in click or
     * delete state compare equal.
     */
    var isClicked = false

    var parentId = ""

    var isLeaf = false

    var isCategoryClicked = false

    var isDelete = false

    var badgeName = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutletStoreFilterValuesArrayData) return false

        if (name != other.name) return false
        if (isRecommend != other.isRecommend) return false
        if (showRecommendIcon != other.showRecommendIcon) return false
        if (value != other.value) return false

        return true
    }

    /**
     * All four hashed fields are `var`, so changing one after the object is stored in a hash-based
     * collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (if (isRecommend) 1 else 0)
        result = 31 * result + (if (showRecommendIcon) 1 else 0)
        result = 31 * result + value.hashCode()
        return result
    }
}
