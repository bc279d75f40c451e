/*
 * Maps the JSON fields payAmount and isTooltip and ignores unknown ones; absent values default to
 * 0 and false.
 */
package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MyTmonPromotionToolTipData(
    @JsonProperty("payAmount") var payAmount : Long = 0L
    ,@JsonProperty("isTooltip") var isTooltip : Boolean = false
)
