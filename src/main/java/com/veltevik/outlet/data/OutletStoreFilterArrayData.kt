/*
 * Holds one filter group read from JSON: its id, name, optional multi-select flag and the array of
 * selectable values. Equality and hashing cover only constructor data, so the mutable UI flag
 * below never affects comparisons.
 */
package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty

data class OutletStoreFilterArrayData(
    @JsonProperty("id") val id: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("allowMultiSelect") val allowMultiSelect: Boolean?,
    @JsonProperty("values") var values: Array<OutletStoreFilterValuesArrayData>
) {
    /**
     * Declared in the body, so the generated data-class members and these overrides all ignore it.
     */
    var isOpened = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutletStoreFilterArrayData) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (allowMultiSelect != other.allowMultiSelect) return false
        // Arrays compare by identity under `!=`, so `contentEquals` is needed to match element by
        // element.
        if (!values.contentEquals(other.values)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // `contentHashCode` pairs with `contentEquals`, so equal groups hash alike.
        result = 31 * result + values.contentHashCode()
        return result
    }
}
