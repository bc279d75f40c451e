/*
 * Mutable Jackson model of a brand-list response: a page of BrandItem elements with a hasNext
 * flag, several URL strings and an activation flag. Unknown JSON fields are skipped.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BrandData {
    @JsonProperty("brands")
    var brands: Brands? = null

    /**
     * Kept out of JSON mapping and stays at 0 until a caller sets it.
     */
    @JsonIgnore
    var pageIndex: Int = 0

    @JsonProperty("passwordUrl")
    var passwordUrl: String? = null

    @JsonProperty("paycodeRequestVerificationUrl")
    var paycodeRequestVerificationUrl: String? = null

    @JsonProperty("rechargeUrl")
    var rechargeUrl: String? = null

    @JsonProperty("verificationUrl")
    var verificationUrl: String? = null

    /**
     * Filled from the JSON field actived and left false when that field is absent.
     */
    @JsonProperty("actived")
    var active: Boolean? = false

    class Brands {
        @JsonProperty("elements")
        var elements: List<BrandItem>? = null

        @JsonProperty("hasNext")
        var hasNext: Boolean? = false

    }
}
