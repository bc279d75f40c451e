/*
 * Extends HttpCommonHeader with a wish-list payload: Jackson stores the data object in the private
 * wishData, and read-only properties expose its fields, falling back to null or false when it is
 * absent.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.tmoncommon.types.HttpCommonHeader

@JsonIgnoreProperties(ignoreUnknown = true)
class WishListResult : HttpCommonHeader() {

    @JsonProperty("data")
    private var wishData: WishData? = null

    /**
     * The payload can be set in code but not read directly.
     */
    fun setData(wishData: WishData) {
        this.wishData = wishData
    }

    val dealSrlList: ArrayList<Long?>?
        get() {
            return wishData?.dealSrlList
        }

    /**
     * Yields false when no data object was present.
     */
    val isSuccess: Boolean
        get() {
            return wishData?.isSuccess ?: false
        }

    val isWishItem: Boolean
        get() {
            return wishData?.isWishChecked ?: false
        }

    /**
     * As an inner class, each WishData belongs to an outer WishListResult instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    inner class WishData {
        @JsonProperty("success")
        var isSuccess: Boolean = false

        @JsonProperty("wishFlag")
        var isWishChecked: Boolean = false

        @JsonProperty("dealSrlList")
        var dealSrlList: ArrayList<Long?>? = null
    }
}
