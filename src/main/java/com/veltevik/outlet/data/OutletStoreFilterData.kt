/*
 * Wraps the filter response: HTTP status text, numeric code and an optional payload. Selection
 * state kept in body properties is left out of equality, so two responses that differ only in
 * clicks or reset state compare equal.
 */
package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty

data class OutletStoreFilterData(
    @JsonProperty("httpStatus") val httpStatus: String,
    @JsonProperty("httpCode") val httpCode: Int,
    @JsonProperty("data") val data: OutletStoreFilterMainData?
) {
    var clickedData: ArrayList<OutletStoreFilterValuesArrayData>? = null

    var clickedCategoryData: OutletStoreFilterValuesArrayData? = null

    var isReset = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutletStoreFilterData) return false

        if (httpStatus != other.httpStatus) return false
        if (httpCode != other.httpCode) return false
        // Delegates to `OutletStoreFilterMainData.equals`; two null payloads count as equal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = httpStatus.hashCode()
        result = 31 * result + httpCode
        // A null payload contributes 0 to the hash.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
