/*
 * Holds extra banner flags read from JSON, ignoring unknown fields; the NEW-icon flag is false
 * when absent.
 */
package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdditionalInfo(
    // 배너 NEW 아이콘 노출 여부
    @JsonProperty("showNewStoreIcon") var isShowNewIcon:Boolean = false,

)
