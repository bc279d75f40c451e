/*
 * Orders holds one order entry read from JSON by Jackson: thirteen nullable fields, each bound to
 * the key of the same name, with unknown keys ignored. All but optionList are plain strings, so
 * identifiers, statuses and buyDate stay as raw text.
 */
package com.veltevik.tmoncommon.types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList

/**
 * Every property has a null default, so a no-argument constructor exists for Jackson, and any key
 * missing from the JSON stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Orders(
    @JsonProperty("title")
    var title: String? = null,
    @JsonProperty("dealNo")
    var dealNo: String? = null,
    @JsonProperty("thumbnail")
    var thumbnail: String? = null,
    @JsonProperty("deliveryNo")
    var deliveryNo: String? = null,
    @JsonProperty("categoryNo")
    var categoryNo: String? = null,
    @JsonProperty("claimStatus")
    var claimStatus: String? = null,
    @JsonProperty("claimType")
    var claimType: String? = null,
    @JsonProperty("statusType")
    var statusType: String? = null,
    @JsonProperty("buyDate")
    var buyDate: String? = null,
    @JsonProperty("dealType")
    var dealType: String? = null,
    @JsonProperty("avStatus")
    var avStatus: String? = null,
    @JsonProperty("deliveryState")
    var deliveryState: String? = null,
    @JsonProperty("optionList")
    var optionList: ArrayList<String>? = null
)
