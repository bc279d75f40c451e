/*
 * Carries the payload of a filter response: the list of filter groups plus flags and a type
 * string. `equals` and `hashCode` both cover all four fields, so they stay consistent.
 */
package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty

data class OutletStoreFilterMainData(
    @JsonProperty("filter") val filter: List<OutletStoreFilterArrayData>,
    @JsonProperty("parentOfLeaf") val parentOfLeaf: Boolean,
    @JsonProperty("type") val type: String = "",
    @JsonProperty("useFilter") val useFilter: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutletStoreFilterMainData) return false

        // List equality checks size and order, calling `OutletStoreFilterArrayData.equals` on each
        // pair.
        if (filter != other.filter) return false
        if (parentOfLeaf != other.parentOfLeaf) return false
        if (type != other.type) return false
        if (useFilter != other.useFilter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        // Booleans map to 1 or 0 before mixing into the hash.
        result = 31 * result + (if (parentOfLeaf) 1 else 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (useFilter) 1 else 0)
        return result
    }
}
