/*
 * One carousel of a store plan, as mapped from JSON: its separator number, a title and the deals
 * listed under it.
 */
package com.veltevik.home.automatedstore.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem

data class AtStorePlanData(
    @JsonProperty("separatorNo")
    val separatorNo: Int?,

    @JsonProperty("title")
    val title: String?,

    @JsonProperty("dealList")
    val dealList: List<DealItem>?
)
